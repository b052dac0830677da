/*
 * Row-scoped composable body that works like PrimaryButtonContent, but it passes labelHolder's
 * secondaryCtaLabel, the b field of the derived color object instead of g, and a modifier built by
 * s1_2.v.
 */
package app.twofa

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.constraintlayout.widget.i_2
import app.velrevan.TwoFACodeCard
import j6.u_2
import p0.s1_2
import s2.p_2
import y2.h_2
import z0.a1_2
import z0.b8_2
import z0.e8_2

@OptIn(InternalComposeApi::class)
class TextButtonContent(private val labelHolder:TwoFACodeCard):(RowScope, Composer, Int) -> Unit{
    override fun invoke(rowScope: RowScope, composer:Composer,changed:Int) {
        // Skip when nothing changed since the last composition.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val text = labelHolder.secondaryCtaLabel
            val color = u_2.Z(composer.consume(a1_2.a_5),composer).b
            val labelStyle = composer.consume(e8_2.a_5).k
            // The Modifier companion, the empty modifier, is the starting value given to s1_2.v.
            val modifier = s1_2.v(Modifier, null, 3)
            val fontSize = i_2.W(labelStyle.a.b,composer)
            val lineHeight = i_2.W(labelStyle.b.c,composer)
            // Compared with PrimaryButtonContent, the flags differ by 48 and the last value
            // differs by 2, which clears bit 1, the slot of the modifier passed here.
            b8_2.b(text, modifier, color, fontSize, null, p_2.e, null, i_2.W(labelStyle.a.h,composer), null, h_2(3),
                    lineHeight, 0, false, 0, 0, null, labelStyle, composer, 196656, 0, 63824)
        }
    }
}
