/*
 * Shows a SkipButton in an app bar row; each tap launches DemographicShowNextScreenCoroutine for
 * the view model in its viewModelScope, which is cancelled when the view model is cleared.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.onboarding3.DemographicShowNextScreenCoroutine
import app.onboarding3.DemographicViewModel
import app.ui.toolbar.SkipButton
import kotlinx.coroutines.launch

@Composable
internal fun RowScope.DemographicSkipButton(viewModel: DemographicViewModel) {
    SkipButton(onClicked = { viewModel.viewModelScope.launch { DemographicShowNextScreenCoroutine(viewModel)() } })
}
