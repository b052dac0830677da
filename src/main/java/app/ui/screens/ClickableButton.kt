/*
 * Renders a top bar with an empty title, whose back-button slot holds a skip button. The skip
 * click launches RiskHelpSkipContinuation in the view model's scope, and onBack is passed as the
 * bar's back click.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import app.onboarding3.RiskHelpSkipContinuation
import app.onboarding3.RiskHelpViewModel
import app.ui.toolbar.SkipButton
import kotlinx.coroutines.launch
import app.ui.toolbar.TopBarWithComposableTitle
import app.ui.toolbar.isTopBarInsetRequired
import app.ui.toolbar.toolbarIconPadding
import app.ui.toolbar.topBarInsetPadding

@Composable
fun ClickableButton(
    onBack: () -> Unit,
    viewModel: RiskHelpViewModel
) {
    val modifier = Modifier.toolbarIconPadding()
    // Inset padding is added on top of the icon padding only when isTopBarInsetRequired reports it
    // is needed.
    TopBarWithComposableTitle(
        modifier = if (isTopBarInsetRequired()) modifier.topBarInsetPadding() else modifier,
        onBackClick = onBack,
        tint = null,
        title = {},
        backButton = { SkipButton(onClicked = { viewModel.viewModelScope.launch { RiskHelpSkipContinuation(viewModel)() } }) },
    )
}
