/*
 * Row-scoped composable body that reads values from two composition locals and derives a color and
 * three sizes from them, then passes these with labelHolder's primaryCtaLabel to b8_2.b.
 */
package app.twofa

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.constraintlayout.widget.i_2
import app.velrevan.TwoFACodeCard
import j6.u_2
import s2.p_2
import y2.h_2
import z0.a1_2
import z0.b8_2
import z0.e8_2

@OptIn(InternalComposeApi::class)
class PrimaryButtonContent(private val labelHolder:TwoFACodeCard):(RowScope, Composer, Int) -> Unit{
    override fun invoke(rowScope: RowScope, composer:Composer,changed:Int) {
        // Skip when nothing changed since the last composition.
        if ((changed and 0x51) == 16 && composer.skipping) {
            // Leaves this group's earlier output in place instead of recomposing it.
            composer.skipToGroupEnd()
        } else {
            val labelStyle = composer.consume(e8_2.a_5).k
            val color = u_2.Z(composer.consume(a1_2.a_5),composer).g
            val fontSize = i_2.W(labelStyle.a.b,composer)
            val lineHeight = i_2.W(labelStyle.b.c,composer)
            // The second argument is null here, while TextButtonContent passes a modifier in that
            // slot, so their flag values differ.
            b8_2.b(labelHolder.primaryCtaLabel, null, color, fontSize, null, p_2.e, null, i_2.W(labelStyle.a.h,composer),
                    null, h_2(3), lineHeight, 0, false, 0, 0, null, labelStyle, composer, 196608, 0, 63826)
        }
    }
}
