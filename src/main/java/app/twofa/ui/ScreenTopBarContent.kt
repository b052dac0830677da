/*
 * Builds a box that stacks the QR code content, a back button and, while saving, a loading
 * indicator. invoke sets up one layout node with measure policy, density, layout direction and
 * view configuration. It then emits the children in that order and ends with f(). The stored
 * changedFlags, not the changed argument, supply the bits passed to the children.
 */
package app.twofa.ui

import androidx.compose.ui.platform.f3_2
import components.LoadingIndicator
import app.velrevan.Universal2FAQRCodeModel
import app.vault.viewmodel.Universal2FAQRCodeViewModel
import widgets.DrawableIconButton

/**
 * QR code content with a back button on top, and a loading indicator while
 * [Universal2FAQRCodeModel.isSaving2FACode] is set.
 */
class ScreenTopBarContent(private val changedFlags: Int,
                          private val state: Universal2FAQRCodeViewModel,
                          private val field: Universal2FAQRCodeModel?,
                          private val onBack: () -> Unit) : (c1.i_2, Int) -> Unit {
    override fun invoke(composer: c1.i_2, changed: Int) {
        val companion = n1.f_2.a_2.b
        val boxModifier = p0.s1_2.g(companion)
        // Layout node with a box measure policy holding the content below.
        composer.v(733328855)
        val measurePolicy = p0.l_2.c(n1.a_2.a_3.a, false, composer)
        composer.v(-1323940314)
        val density = composer.r(androidx.compose.ui.platform.l1_2.e_4) as b3.c_2
        val layoutDirection = composer.r(androidx.compose.ui.platform.l1_2.k_3) as b3.l_2
        val viewConfiguration = composer.r(androidx.compose.ui.platform.l1_2.p_3) as f3_2
        val nodeFactory = h2.g_2.a_2.b_5
        val materializedModifier = f2.s_2.b(boxModifier)
        if (composer.k() !is c1.d) {
            androidx.activity.s_2.D0()
        }
        composer.B()
        // The node is made from nodeFactory only when f() is true; otherwise n() runs instead.
        if (composer.f()) {
            composer.l(nodeFactory)
        } else {
            composer.n()
        }
        composer.C()
        androidx.activity.t_2.b0(composer, measurePolicy, h2.g_2.a_2.e_4)
        androidx.activity.t_2.b0(composer, density, h2.g_2.a_2.d_3)
        androidx.activity.t_2.b0(composer, layoutDirection, h2.g_2.a_2.f)
        // The node's values are set in this order before e() runs; e() comes before the children
        // and f() after them, so they bracket the content.
        com.google.android.gms.common.api.internal.a_2.e(0, materializedModifier,
            androidx.activity.r_2.b(composer, viewConfiguration, h2.g_2.a_2.g, composer), composer, 2058660585)
        val flags = changedFlags
        // Read once per run; a null model gives false, so no indicator is drawn.
        val showIndicator = field?.isSaving2FACode ?: false
        // Keeps bits of flags under 0xe and 0x70 and adds 8 and 0x40: flags 0x36 gives 0x06 or 8
        // or 0x40 or 0x30 = 0x7E.
        Universal2FAQRCodeContent(field, state, composer, (flags and 0xe) or 8 or 0x40 or (flags and 0x70))
        val backButtonModifier = androidx.activity.t_2.c0(companion)
        DrawableIconButton(
            if (androidx.constraintlayout.widget.i_2.j0(composer)) androidx.activity.t_2.M(backButtonModifier) else backButtonModifier,
            null,
            null,
            s1.u_2.f,
            0f,
            com.dorlalin.R.drawable.ic_back_button,
            null,
            false,
            null,
            onBack,
            composer,
            ((flags shl 21) and 0x70000000) or 0xc00c30,
            340
        )
        // Emitted last, after the content and the back button, inside the same box.
        if (showIndicator) {
            LoadingIndicator(null, 0L, composer, 0, 3)
        }
        com.google.android.gms.common.api.internal.a_2.f(composer)
    }
}
