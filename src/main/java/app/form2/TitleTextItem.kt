/*
 * Lazy-list item for a centered title. A call sized by the v4_screen_spacer_height dimension comes
 * first. The CharSequence is then converted with toAnnotatedString at the current density and
 * drawn in primaryText color with a theme text style and font weight.
 */
package app.form2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import app.ui.color.appColors
import app.ui.text.toAnnotatedString
import app.ui.theme.Dimens
import com.dorlalin.R
import kotlin.jvm.functions.Function3
import kotlin.Unit

 class TitleTextItem(private val text: CharSequence) :
     Function3< LazyItemScope,  Composer,  Int,  Unit> {
    override fun invoke(p1: LazyItemScope,  p2: Composer,  p3: Int) {
         val `$dirty` = p3;
         if ((`$dirty` and 0x51) == 16 && p2. skipping) {
            p2. skipToGroupEnd();
        } else {
             val modifier = Modifier
             a4.d.i(R.dimen.v4_screen_spacer_height, p2, p0.s1_2.h(modifier, 1.0f), p2, 0)
             val density = p2. consume(LocalDensity)
             // FormListContent builds this item from the summary's title, so its input is whatever
             // that field holds.
             val annotatedText = toAnnotatedString(text, density)
             val color = appColors(p2. consume(z0.a1_2.a_5), p2).primaryText
             val titleTextItem2 = p2. consume(z0.e8_2.a_5).d
             val fontWeight = s2.p_2.f
             val titleTextItem = androidx.activity.s_2.Y0(p0.s1_2.u(p0.s1_2.h(modifier, 1.0f)), Dimens.horizontalPadding, 0.0f, 2)

            // Same styling arguments as LabelTextItem; only the leading dimension call and the
            // CharSequence input differ.
            Text(annotatedText, titleTextItem, color, 0L, null, fontWeight, null, 0L, null, TextAlign.Center, 0L, 0,
                false, 0, 0, null, null, titleTextItem2, p2, 196608, 0, 130520)
        }
    }
}
