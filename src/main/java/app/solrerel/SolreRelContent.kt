package app.solrerel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.selvador.GoogleStreetEnterAddressModel
import streetview2.GoogleStreetEnterAddressViewModel

/**
 * Scaffold content of the enter-address screen; fills the screen and keeps clear of the bottom padding.
 *
 * @property model The screen's UI state
 * @property viewModel The ViewModel handling the screen's actions
 */
class SolreRelContent(
    private val model: GoogleStreetEnterAddressModel,
    private val viewModel: GoogleStreetEnterAddressViewModel
) {
    /**
     * Invoked like a function with the enclosing scaffold's padding values.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Only the bottom inset is applied, so the box may extend under the top bar while staying
        // clear of the bottom bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = paddingValues.calculateBottomPadding())
        ) {
            StreetViewBackButton(
                model = model,
                viewModel = viewModel
            )
        }
    }
}
