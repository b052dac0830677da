package app.dialog.listeners

import androidx.compose.ui.platform.f3_2
import androidx.compose.ui.platform.l1_2
import appbar.TopBar
import com.dorlalin.R
import com.dorlalin.ui.faq.FAQFragment
import p0.t_2
import z0.a1_2
import z0.z0_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** Top bar slot of the FAQ scaffold: a column holding the title bar. */
class FaqContentLambda(val fragment: FAQFragment) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // When the flags masked with 0xb equal 2 and composer.j() is true, nothing is emitted and
        // only composer.E() runs.
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.E()
        } else {
            val modifier = Modifier
            val fillModifier = modifier.fillMaxWidth().wrapContentHeight()
            val localColors = a1_2.a_5
            val columnModifier = fillModifier.background((composer.r(localColors) as z0_2).j())
            composer.v(-483455358)
            val measurePolicy = t_2.a(Arrangement.Top, Alignment.Start, composer)
            composer.v(-1323940314)
            val density = composer.r(l1_2.e_4) as Density
            val layoutDirection = composer.r(l1_2.k_3) as LayoutDirection
            val viewConfiguration = composer.r(l1_2.p_3) as f3_2
            val nodeFactory = h2.g_2.a_2.b_5
            val content = f2.s_2.b(columnModifier)
            // The column node is emitted only when composer.k() is a Applier; any other value throws.
            if (composer.k() !is Applier<*>) {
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
            // Values are applied in a fixed order: measure policy, density, layout direction, then
            // view configuration through the content call.
            androidx.activity.t_2.b0(composer, measurePolicy, h2.g_2.a_2.e_4)
            androidx.activity.t_2.b0(composer, density, h2.g_2.a_2.d_3)
            androidx.activity.t_2.b0(composer, layoutDirection, h2.g_2.a_2.f)
            content.invoke(androidx.activity.r_2.b(composer, viewConfiguration, h2.g_2.a_2.g, composer), composer, 0)
            composer.v(2058660585)
            val titleModifier = androidx.activity.t_2.c0(modifier)
            val backgroundColor = (composer.r(localColors) as z0_2).j()
            // The title is the help label string; the back action is FaqLaunchLambda for this
            // fragment.
            TopBar(titleModifier, a2.c_2.X(R.string.setting_help_label, composer), null, backgroundColor, 0.0f, 0, null,
                false, null, FaqLaunchLambda(fragment), composer, 0, 500)
            // Runs only after TopBar, in the same branch that opened the column.
            com.google.android.gms.common.api.internal.a_2.f(composer)
        }
    }
}
