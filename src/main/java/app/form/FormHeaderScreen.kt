/*
 * Draws the completed screen in the same box layout as BackButtonScreen. FtcCompletedContent is
 * drawn from formDetails, then a BackButtonAppBar whose back icon calls onBackClicked. Unlike the
 * invite variant, the bar gets null for its action slot, 340 instead of 84 as its last argument,
 * and 0xc00c30 as its base constant.
 */
package app.form

import androidx.compose.ui.platform.f3_2
import appbar.BackButtonAppBar
import model.FtcCompletedInfo

class FormHeaderScreen(val formDetails: FtcCompletedInfo?, val flags: Int, val onBackClicked: () -> Unit) : (c1.i_2, Int) -> Unit {
    override fun invoke(composer: c1.i_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.E()
        } else {
            val modifierCompanion = n1.f_2.a_2.b
            val boxModifier = p0.s1_2.g(modifierCompanion)
            val onBack = onBackClicked
            // Box holding the screen content with the back-button app bar on top.
            composer.v(733328855)
            val measurePolicy = p0.l_2.c(n1.a_2.a_3.a, false, composer)
            composer.v(-1323940314)
            val density = composer.r(androidx.compose.ui.platform.l1_2.e_4) as b3.c_2
            val layoutDirection = composer.r(androidx.compose.ui.platform.l1_2.k_3) as b3.l_2
            val viewConfiguration = composer.r(androidx.compose.ui.platform.l1_2.p_3) as f3_2
            val nodeFactory = h2.g_2.a_2.b_5
            val skippableUpdate = f2.s_2.b(boxModifier)
            // s_2.D0 runs only when composer.k() is not a c1.d, and node creation continues
            // afterwards in both cases.
            if (composer.k() !is c1.d) {
                androidx.activity.s_2.D0()
            }
            composer.B()
            if (composer.f()) {
                composer.l(nodeFactory)
            } else {
                composer.n()
            }
            composer.C()
            androidx.activity.t_2.b0(composer, measurePolicy, h2.g_2.a_2.e_4)
            androidx.activity.t_2.b0(composer, density, h2.g_2.a_2.d_3)
            androidx.activity.t_2.b0(composer, layoutDirection, h2.g_2.a_2.f)
            com.google.android.gms.common.api.internal.a_2.e(0, skippableUpdate,
                androidx.activity.r_2.b(composer, viewConfiguration, h2.g_2.a_2.g, composer), composer, 2058660585)
            val dirty = flags
            // Only bits 0xe of flags go to FtcCompletedContent, so flags 0x0f gives 14.
            FtcCompletedContent(formDetails, composer, (dirty and 0xe) or 0)
            val barModifier = androidx.activity.t_2.c0(modifierCompanion)
            // Flags bits 0x380 shift into 0x70000000, so flags 0x80 adds 0x10000000 to 0xc00c30.
            BackButtonAppBar(
                if (androidx.constraintlayout.widget.i_2.j0(composer)) androidx.activity.t_2.M(barModifier) else barModifier,
                null, null, s1.u_2.f, 0.0F, com.dorlalin.R.drawable.ic_back_button, null, false,
                null, onBack, composer, 0xc00c30 or ((dirty shl 21) and 0x70000000), 340)
            com.google.android.gms.common.api.internal.a_2.f(composer)
        }
    }

}
