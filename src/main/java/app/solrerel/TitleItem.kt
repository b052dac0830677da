/*
 * Shows a title as a lazy-list item: a full-width leading element sized by spacingMedium, then the
 * title text with a modifier built from spacingLarge. The text is drawn in the theme's text color
 * and a style read from the composer.
 */
package app.solrerel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.theme.Dimens
import theme.appColors

class TitleItem(private val title: String) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            androidx.activity.s_2.r(
                p0.s1_2.m(p0.s1_2.h(Modifier, 1f), Dimens.spacingMedium),
                composer,
                0
            )
            // Style and color come from composer.consume on every recomposition, so they follow
            // whatever the surrounding composition provides.
            val style = composer.consume(z0.e8_2.a_5).i
            val color = appColors(composer.consume(z0.a1_2.a_5), composer).textColor
            val modifier = androidx.activity.s_2.Y0(
                p0.s1_2.u(p0.s1_2.h(Modifier, 1f)),
                Dimens.spacingLarge,
                0f,
                2
            )
            z0.b8_2.b(
                title, modifier, color, 0L, null, null, null, 0L, null, y2.h_2(3), 0L, 0, false, 0, 0, null,
                style, composer, 0, 0, 65016
            )
        }
    }
}
