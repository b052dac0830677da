/*
 * Shows the confirm-info form in InfoFormScreen, giving it a confirm action and a back action. The
 * confirm action hands the fragment's web view controller to the view model.
 */
package ftc.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.form.InfoFormScreen
import app.ftc.model.FtcConfirmInfoViewState
import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.ftc.FTCConfirmInfoFragment
import kotlinx.coroutines.launch

/////////////////////////////////////////////////////////////////////
/// Mvvm: ConfirmInfo

@Composable
fun ConfirmInfoContent(
    viewState: FtcConfirmInfoViewState,
    fragment: FTCConfirmInfoFragment,
) {

    InfoFormScreen(
        viewState.model, fragment.viewModel,
        {
            // The view model and controller are read from the fragment at click time, not during
            // composition.
            val viewModel = fragment.viewModel
            val webViewController = fragment.webViewController
            // Launched in viewModelScope, so the click returns at once and the work is cancelled
            // when the view model is cleared.
            viewModel.viewModelScope.launch {
                viewModel.onConfirmClicked(webViewController)
            }
        },

        {
            // Back action.
            fragment.popBackStackWithResultRoot()
        }
    )

}
