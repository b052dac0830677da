/*
 * Lazy-list item for a subtitle. It draws a full-width spacer of Dimens.spacerHeight, then the
 * text, full width with horizontal padding, in the theme's style i and color c. LazyFormColumn
 * adds one for a non-null subtitle.
 */
package app.form

import app.ui.theme.Dimens
import z0.b8_2
import z0.d8_2
import z0.e8_2

class TextItem(val text: String) : (q0.g_2, c1.i_2, Int) -> Unit {
    override fun invoke(scope: q0.g_2, composer: c1.i_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.E()
        } else {
            val modifier = n1.f_2.a_2.b
            androidx.activity.s_2.r(p0.s1_2.m(p0.s1_2.h(modifier, 1.0F), Dimens.spacerHeight), composer, 0)
            val style = (composer.r(e8_2.a_5) as d8_2).i
            val color = j6.u_2.Z(composer.r(z0.a1_2.a_5) as z0.z0_2, composer).c
            val textModifier = androidx.activity.s_2.Y0(p0.s1_2.u(p0.s1_2.h(modifier, 1.0F)), Dimens.horizontalPadding, 0.0F, 2)
            b8_2.b(text, textModifier, color, 0L, null, null, null, 0L, null, y2.h_2(3), 0L, 0, false, 0, 0, null, style,
                composer, 0, 0, 65016)
        }
    }
}
