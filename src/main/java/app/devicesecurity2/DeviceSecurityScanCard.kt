/*
 * Renders the Device Security action card as a two-button layout whose visibility follows
 * isDeviceUpToDate. The primary button runs ToggleScanStateAction, and the secondary runs
 * ScanActionCallback, both built from the same state and fragment.
 */
package app.devicesecurity2

import androidx.compose.runtime.Composer
import app.breach.ui2.ActionButtonLayout
import com.dorlalin.ui.devicesecurity.DeviceSecurityFragment
import device.security.DeviceSecurityViewState

/**
 * Implementation of a `(androidx.compose.runtime.Composer, Int) -> Unit` callback that
 * renders the action buttons of the Device Security screen inside
 * the [DeviceSecurityFragment] scan card.
 */
class DeviceSecurityScanCard(
    private val state: DeviceSecurityViewState,
    private val fragment: DeviceSecurityFragment
) : (Composer, Int) -> Unit {
    /**
     * Compose calls this with a changed bitmask from the parent, and only its low bits are tested.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed since the last composition
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Null isDeviceUpToDate shows no buttons, true shows only the primary button, and
            // false shows both.
            ActionButtonLayout(
                modifier = null,
                primaryButtonLabel = null,
                shouldShowPrimaryButton = state.isDeviceUpToDate != null,
                primaryLabelResId = state.primaryButtonLabel,
                primaryLabelText = null,
                primaryCallback = ToggleScanStateAction(state, fragment),
                shouldShowSecondaryButton = state.isDeviceUpToDate == false,
                secondaryLabelResId = state.secondaryButtonLabel,
                secondaryCallback = ScanActionCallback(fragment),
                primaryTextColor = 0L,
                primaryContainerColor = null,
                primaryContentColor = 0L,
                secondaryTextColor = 0L,
                secondaryContainerColor = 0L,
                secondaryContentColor = 0L,
                primaryWeight = 0f,
                primaryWrapContent = false,
                overshootFraction = null,
                composer = composer,
                changed = 0,
                changed1 = 0,
                extraChanged = 261651
            )
        }
    }
}
