/*
 * Lays out the Device Security screen as a CarouselSurface. Its header, action card and list slots
 * are filled by DeviceSecurityTopBarContent, DeviceSecurityScanCard and
 * DeviceSecurityScaffoldContent, each passed through j1.b_2.b with the composer and a fixed
 * integer key.
 */
package app.devicesecurity2

import androidx.compose.runtime.Composer
import app.breach.ui2.CarouselSurface
import com.dorlalin.ui.devicesecurity.DeviceSecurityFragment
import device.security.DeviceSecurityViewState

/**
 * Implementation of a `(androidx.compose.runtime.Composer, Int) -> Unit` callback that
 * renders the content inside the Device Security screen.
 */
class DeviceSecurityScreenContent(
    private val state: DeviceSecurityViewState,
    private val fragment: DeviceSecurityFragment
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed since the last composition
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The top bar receives only the fragment, the scan card receives state and fragment,
            // and the list receives only state; footnote stays null.
            CarouselSurface(
                modifier = null,
                consumeFirstTwoLineColumns = false,
                iconBackground = 0L,
                iconTint = 0L,
                header = j1.b_2.b(composer, -1815062827, DeviceSecurityTopBarContent(fragment)),
                footnote = null,
                actionCard = j1.b_2.b(composer, -834312045, DeviceSecurityScanCard(state, fragment)),
                listContent = j1.b_2.b(composer, 1803546994, DeviceSecurityScaffoldContent(state)),
                composer = composer,
                changed = 14180352,
                extraChanged = 47
            )
        }
    }
}
