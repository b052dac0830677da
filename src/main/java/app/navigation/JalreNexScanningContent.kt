/*
 * Draws the scanning screen by passing the whole view state and the fragment's view model to
 * ContactLeakScreen; no back callback is passed.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.model.JalreNexScanningViewState
import app.ui.screens.ContactLeakScreen
import com.dorlalin.ui.onboarding.v3.JalreNexScanningFragment

internal class JalreNexScanningContent(
    private val state: JalreNexScanningViewState,
    private val fragment: JalreNexScanningFragment
) {
    @Composable
    operator fun invoke() {
        ContactLeakScreen(state, fragment.viewModel)
    }
}
