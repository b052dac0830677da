/*
 * Lazy-list item for a description. It draws a full-width spacer whose height comes from the
 * v4_screen_spacer_height dimen, then the text, full width with horizontal padding, in the theme's
 * style d and color b, using font weight s2.p_2.f.
 */
package app.form

import app.ui.theme.Dimens
import z0.b8_2
import z0.d8_2
import z0.e8_2

class DescriptionItem(val text: String) : (q0.g_2, c1.i_2, Int) -> Unit {
    override fun invoke(scope: q0.g_2, composer: c1.i_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.E()
        } else {
            val modifier = n1.f_2.a_2.b
            a4.d.i(com.dorlalin.R.dimen.v4_screen_spacer_height, composer, p0.s1_2.h(modifier, 1.0F), composer, 0)
            val density = composer.r(androidx.compose.ui.platform.l1_2.e_4) as b3.c_2
            // The raw string is first converted by mi.a_2.a using the current density, and that
            // converted value is what b8_2.c draws.
            val annotatedText = mi.a_2.a(text, density)
            val color = j6.u_2.Z(composer.r(z0.a1_2.a_5) as z0.z0_2, composer).b
            val style = (composer.r(e8_2.a_5) as d8_2).d
            val fontWeight = s2.p_2.f
            b8_2.c(annotatedText, androidx.activity.s_2.Y0(p0.s1_2.u(p0.s1_2.h(modifier, 1.0F)), Dimens.horizontalPadding, 0.0F, 2),
                color, 0L, null, fontWeight, null, 0L, null, y2.h_2(3), 0L, 0, false, 0, 0, null, null, style, composer,
                196608, 0, 130520)
        }
    }
}
