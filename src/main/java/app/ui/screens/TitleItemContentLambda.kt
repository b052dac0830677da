/*
 * Renders a title list item: an element built from the v4_screen_spacer_height dimension resource
 * with a 1.0F modifier, followed by the title as annotated text drawn by z0.b8_2.c with a theme
 * text style.
 */
package app.ui.screens

import textutils.toAnnotatedString
import app.ui.theme.Dimens

class TitleItemContentLambda(
    val title: CharSequence
) : kotlin.jvm.functions.Function3<q0.g_2, c1.i_2, Int, Unit> {

    override fun invoke(
        item: q0.g_2,
        composer: c1.i_2,
        changed: Int
    ) {
        // Same 0x51 and 16 skip test as the other item lambdas; when it passes, neither element is
        // emitted.
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.E()
        } else {
            val modifierCompanion = n1.f_2.a_2.b
            a4.d.i(
                com.dorlalin.R.dimen.v4_screen_spacer_height,
                composer,
                p0.s1_2.h(modifierCompanion, 1.0F),
                composer,
                0
            )
            val density = composer.r(androidx.compose.ui.platform.l1_2.e_4) as b3.c_2
            val text = toAnnotatedString(this.title, density)
            val contentColor = j6.u_2.Z(composer.r(z0.a1_2.a_5) as z0.z0_2, composer).b
            val textStyle = (composer.r(z0.e8_2.a_5) as z0.d8_2).d
            val fontWeight = s2.p_2.f
            // Only the text, modifier, contentColor, fontWeight, y2.h_2(3) and textStyle are set.
            // The modifier starts from p0.s1_2.h with 1.0F, goes through p0.s1_2.u, then through
            // Y0 with Dimens.textPadding.
            z0.b8_2.c(
                text,
                androidx.activity.s_2.Y0(p0.s1_2.u(p0.s1_2.h(modifierCompanion, 1.0F)), Dimens.textPadding, 0.0F, 2),
                contentColor,
                0L,
                null,
                fontWeight,
                null,
                0L,
                null,
                y2.h_2(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                textStyle,
                composer,
                196608,
                0,
                130520
            )
        }
    }
}
