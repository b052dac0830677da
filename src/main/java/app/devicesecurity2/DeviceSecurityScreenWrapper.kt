package app.devicesecurity2

import androidx.compose.runtime.Composer
import com.dorlalin.ui.devicesecurity.DeviceSecurityFragment
import device.security.DeviceSecurityViewState

/**
 * Implementation of a `(androidx.compose.runtime.Composer, Int) -> Unit` callback that
 * calls `DeviceSecurityFragment.RenderContent` again with the stored flags.
 */
class DeviceSecurityScreenWrapper(
    private val fragment: DeviceSecurityFragment,
    private val state: DeviceSecurityViewState,
    private val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Sets the lowest bit of the stored flags and re-invokes RenderContent with the same
        // fragment and state. The incoming changed value is ignored.
        val updatedFlags = androidx.activity.s_2.A1(flags or 1)
        DeviceSecurityFragment.RenderContent(fragment, state, composer, updatedFlags)
    }
}
