package app.devicesecurity2

import androidx.compose.runtime.Composer
import com.dorlalin.ui.devicesecurity.DeviceSecurityFragment
import device.security.DeviceSecurityViewState

/**
 * Implementation of a `(androidx.compose.runtime.Composer, Int) -> Unit` callback that
 * renders the Device Security content through `DeviceSecurityFragment.RenderContent`.
 */
class DeviceSecurityHeaderContent(
    private val state: DeviceSecurityViewState,
    private val fragment: DeviceSecurityFragment
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed since the last composition
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Passes a fixed 64 instead of forwarding changed, so RenderContent receives the same
            // flags on every call that is not skipped.
            DeviceSecurityFragment.RenderContent(fragment, state, composer, 64)
        }
    }
}
