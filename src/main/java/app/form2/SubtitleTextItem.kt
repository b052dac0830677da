/*
 * Lazy-list item for a subtitle. A leading call takes Dimens.sectionSpacing, then the plain string
 * is drawn as centered text. The text uses the theme's secondaryText color and a text style read
 * from the theme.
 */
package app.form2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.ui.color.appColors
import app.ui.theme.Dimens
import kotlin.jvm.functions.Function3
import kotlin.Unit

 class SubtitleTextItem(private val text: String) :
     Function3< LazyItemScope,  Composer,  Int,  Unit> {
    override fun invoke(p1: LazyItemScope,  p2: Composer,  p3: Int) {
         val `$dirty` = p3;
         if ((`$dirty` and 0x51) == 16 && p2. skipping) {
            p2. skipToGroupEnd();
        } else {
             val modifier = Modifier
             androidx.activity.s_2.r(p0.s1_2.m(p0.s1_2.h(modifier, 1.0f), Dimens.sectionSpacing), p2, 0)
             val subtitleTextItem2 = p2. consume(z0.e8_2.a_5).i
             val color = appColors(p2. consume(z0.a1_2.a_5), p2).secondaryText
             val subtitleTextItem = androidx.activity.s_2.Y0(p0.s1_2.u(p0.s1_2.h(modifier, 1.0f)), Dimens.horizontalPadding, 0.0f, 2)

            // Unlike TitleTextItem, the text stays a plain String, with no annotated-string
            // conversion and no font weight override.
            Text(text, subtitleTextItem, color, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0,
                null, subtitleTextItem2, p2, 0, 0, 65016)
        }
    }
}
