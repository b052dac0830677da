package app.devicesecurity2

import androidx.compose.runtime.Composer
import device.security.DeviceSecurityViewState

/**
 * Implementation of a `(androidx.compose.runtime.Composer, Int) -> Unit` callback that
 * renders the list content of the Device Security screen inside
 * [DeviceSecurityScreenContent].
 */
class DeviceSecurityScaffoldContent(
    private val state: DeviceSecurityViewState
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed since the last composition
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The list holds only the single info card added by DeviceSecurityLazyColumnContent.
            // The state is passed down unchanged, so a new state rebuilds that content.
            q0.f_2.a(
                p0.s1_2.g(n1.f_2.a_2.b),
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                DeviceSecurityLazyColumnContent(state),
                composer,
                6,
                254
            )
        }
    }
}
