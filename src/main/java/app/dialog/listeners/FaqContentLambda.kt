/*
 * Emits one column whose modifier uses s1_2.h(modifier, 1.0f) and the colors local's j() value,
 * with a TopBar titled from R.string.setting_help_label as its only child. The fragment reaches
 * only the TopBar, through FaqLaunchLambda, which calls popBackStackWithResultRoot(fragment).
 */
package app.dialog.listeners

import androidx.compose.ui.platform.f3_2
import androidx.compose.ui.platform.l1_2
import appbar.TopBar
import com.dorlalin.R
import com.dorlalin.ui.faq.FAQFragment
import p0.s1_2
import p0.t_2
import z0.a1_2
import z0.z0_2

/** Top bar slot of the FAQ scaffold: a column holding the title bar. */
class FaqContentLambda(val fragment: FAQFragment) : (c1.i_2, Int) -> Unit {

    override fun invoke(composer: c1.i_2, changed: Int) {
        // j() is asked only when changed masked with 0xb is exactly 2: 2 or 6 qualify (6 and 11 =
        // 2), while 3 or 10 do not and always build.
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.E()
        } else {
            val modifier = n1.f_2.a_2.b
            val fillModifier = s1_2.u(s1_2.h(modifier, 1.0f))
            val localColors = a1_2.a_5
            val columnModifier = androidx.activity.s_2.F(fillModifier, (composer.r(localColors) as z0_2).j())
            composer.v(-483455358)
            val measurePolicy = t_2.a(p0.f_2.c, n1.a_2.a_3.m, composer)
            composer.v(-1323940314)
            val density = composer.r(l1_2.e_4) as b3.c_2
            val layoutDirection = composer.r(l1_2.k_3) as b3.l_2
            val viewConfiguration = composer.r(l1_2.p_3) as f3_2
            val nodeFactory = h2.g_2.a_2.b_5
            val content = f2.s_2.b(columnModifier)
            // Any k() result that is not a c1.d, null included, ends the call with a
            // NullPointerException after D0(), before any node call.
            if (composer.k() !is c1.d) {
                androidx.activity.s_2.D0()
                throw NullPointerException()
            }
            composer.B()
            if (composer.f()) {
                composer.l(nodeFactory)
            } else {
                composer.n()
            }
            composer.C()
            // Measure policy, density and layout direction each go to b0 with their own h2.g_2.a_2
            // member; view configuration instead goes through r_2.b into content.
            androidx.activity.t_2.b0(composer, measurePolicy, h2.g_2.a_2.e_4)
            androidx.activity.t_2.b0(composer, density, h2.g_2.a_2.d_3)
            androidx.activity.t_2.b0(composer, layoutDirection, h2.g_2.a_2.f)
            content.invoke(androidx.activity.r_2.b(composer, viewConfiguration, h2.g_2.a_2.g, composer), composer, 0)
            composer.v(2058660585)
            val titleModifier = androidx.activity.t_2.c0(modifier)
            val backgroundColor = (composer.r(localColors) as z0_2).j()
            TopBar(titleModifier, a2.c_2.X(R.string.setting_help_label, composer), null, backgroundColor, 0.0f, 0, null,
                false, null, FaqLaunchLambda(fragment), composer, 0, 500)
            com.google.android.gms.common.api.internal.a_2.f(composer)
        }
    }
}
