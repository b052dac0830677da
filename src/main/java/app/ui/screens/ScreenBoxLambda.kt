/*
 * Draws the completed risk ID theft screen in a full-size box. While loading, it shows only a
 * loading indicator. Otherwise it shows a carousel surface with a back app bar, a primary button
 * that moves to the next screen and the model's item list. When loading is over but the model is
 * null, the box stays empty.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.onboarding3.RiskIdTheftCompletedShowNextScreen
import kotlinx.coroutines.launch
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.breach.ui2.ActionButtonLayout
import app.breach.ui2.CarouselSurface
import app.ui.components.LoadingIndicator
import app.breach.ui2.SectionLayout
import app.model.RiskIDTheftCompletedViewState
import app.onboarding3.WifiProtectionSetupViewModel
import app.ui.toolbar.BackButtonAppBar

@Composable
fun BoxWithConstraintsScope.ScreenBoxLambda(
    state: RiskIDTheftCompletedViewState,
    viewModel: WifiProtectionSetupViewModel,
    onBackClicked: () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Loading takes priority, so the model is not read while isLoading is true, even if one is
        // present.
        if (state.isLoading) {
            LoadingIndicator()
        } else {
            // Copied into a local so the non-null smart cast holds inside the slot lambdas below.
            val model = state.model
            if (model != null) {
                // The container uses the primary theme colour, and contentColorFor picks the
                // matching content colour for text and icons.
                CarouselSurface(
                    topBar = { BackButtonAppBar(onBackClicked = onBackClicked) },
                    bottomBar = {
                        ActionButtonLayout(
                            enabled = true,
                            text = model.primaryCtaLabel,
                            onClick = { viewModel.viewModelScope.launch { RiskIdTheftCompletedShowNextScreen(viewModel)() } },
                            secondaryEnabled = false,
                            secondaryText = null,
                            onSecondaryClick = null
                        )
                    },
                    content = { ProgressOverlay(model) },
                    containerColor = MaterialTheme.colors.primary,
                    contentColor = contentColorFor(MaterialTheme.colors.primary)
                )
            }
        }
    }
    // Placed outside the Box, so it is emitted in every state, including while loading.
    SectionLayout()
}
