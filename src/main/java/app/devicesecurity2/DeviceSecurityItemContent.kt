package app.devicesecurity2

import androidx.compose.runtime.Composer
import app.breach.ui2.InfoCard
import device.security.DeviceSecurityViewState

/**
 * Implementation of a `(q0.g_2, androidx.compose.runtime.Composer, Int) -> Unit`
 * callback that renders the info card item of the [DeviceSecurityScaffoldContent] list.
 */
class DeviceSecurityItemContent(
    private val state: DeviceSecurityViewState
) : (q0.g_2, Composer, Int) -> Unit {
    /**
     * Draws one info card from the state's icon, title and subtitle resource ids. The item
     * parameter is never read, so the card depends only on the captured state.
     */
    override fun invoke(item: q0.g_2, composer: Composer, changed: Int) {
        // Skip when nothing changed since the last composition
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            InfoCard(
                imageResId = state.icon,
                labelResId = state.title,
                descriptionResId = state.subtitle,
                textColor = 0L,
                container = 0L,
                removeBorder = false,
                horizontalPadding = 0f,
                composer = composer,
                changed = 0,
                extraChanged = 120
            )
        }
    }
}
