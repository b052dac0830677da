/*
 * Renders the no data breaches screen within the system bar theme. When the state holds a model,
 * it shows a carousel surface with a back app bar, a two-button action bar and a full-size lazy
 * list of the model's items. Each button launches its own coroutine in the view model's scope.
 * With a null model, only the system bar wrapper is drawn.
 */
package app.ui.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.onboarding3.NoBreachesPrimaryCtaCoroutine
import app.onboarding3.NoBreachesSecondaryCtaCoroutine
import kotlinx.coroutines.launch
import androidx.compose.ui.Modifier
import app.breach.ui2.ActionButtonLayout
import app.breach.ui2.CarouselSurface
import app.model.NoDataBreachesModel
import app.model.NoDataBreachesViewState
import app.onboarding3.NoBreachesViewModel
import app.ui.theme.SystemBarsContent
import app.ui.toolbar.BackButtonAppBar

@Composable
fun ScreenContent(state: NoDataBreachesViewState, viewModel: NoBreachesViewModel, onBack: () -> Unit) {
    // Read once, so the null check and every lambda below see the same model.
    val model = state.model
    SystemBarsContent {
        if (model != null) {
            // Unlike the single-button screens, the secondary button here is enabled and labelled
            // from secondaryCtaLabel.
            CarouselSurface(
                topBar = { BackButtonAppBar(onBackClicked = onBack) },
                bottomBar = {
                    ActionButtonLayout(
                        enabled = true,
                        text = model.primaryCtaLabel,
                        onClick = { viewModel.viewModelScope.launch { NoBreachesPrimaryCtaCoroutine(viewModel)() } },
                        secondaryEnabled = true,
                        secondaryText = model.secondaryCtaLabel,
                        onSecondaryClick = { viewModel.viewModelScope.launch { NoBreachesSecondaryCtaCoroutine(viewModel)() } }
                    )
                },
                content = { ErrorBanner(model) },
                containerColor = MaterialTheme.colors.primary,
                contentColor = contentColorFor(MaterialTheme.colors.primary)
            )
        }
    }
}

/**
 * Lists the model's items via noDataBreachesItems in a lazy column that fills the surface's
 * content slot.
 */
@Composable
fun ErrorBanner(model: NoDataBreachesModel) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        noDataBreachesItems(model)
    }
}
