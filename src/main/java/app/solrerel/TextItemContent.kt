/*
 * Shows text in an item scope below a spacer. After the same changed-bit check the other item
 * contents use, it adds a spacer of height v4_screen_spacer_height, then draws the text converted
 * by mi.a_2.a with the current density.
 */
package app.solrerel

import app.ui.theme.Dimens
import z0.b8_2
import z0.d8_2
import z0.e8_2

class TextItemContent(private val text: String) :
    Function3<q0.g_2, c1.i_2, Int, Unit> {
    @Override
    override fun invoke(
        itemScope: q0.g_2,
        composer: c1.i_2,
        changed: Int,
    ) {
        // 0x51 keeps bits 0, 4 and 6, and only 16 passes (for example changed 16 or 48); when j()
        // is also true, E() replaces the content.
        if ((changed and 0x51) == 16 && composer.j()) {
            composer.E()
        } else {
            val companion = n1.f_2.a_2.b
            a4.d.i(
                com.dorlalin.R.dimen.v4_screen_spacer_height,
                composer,
                p0.s1_2.h(companion, 1.0f),
                composer,
                0
            );
            val density = composer.r(androidx.compose.ui.platform.l1_2.e_4) as b3.c_2
            // mi.a_2.a receives text together with the density read just above, so the converted
            // text follows the composer's current density.
            val annotatedText = mi.a_2.a(text, density)
            val color = j6.u_2.Z(composer.r(z0.a1_2.a_5) as z0.z0_2, composer).b
            val style = (composer.r(e8_2.a_5) as d8_2).d
            val fontWeight = s2.p_2.f
            // The text is padded by Dimens.textPadding through Y0, colored from Z(...).b, styled
            // with the d style read from e8_2.a_5 and given weight s2.p_2.f.
            b8_2.c(
                annotatedText,
                androidx.activity.s_2.Y0(
                    p0.s1_2.u(p0.s1_2.h(companion, 1.0f)),
                    Dimens.textPadding,
                    0.0f,
                    2
                ),
                color,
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
                style,
                composer,
                196608,
                0,
                130520
            );
        }
    }
}
