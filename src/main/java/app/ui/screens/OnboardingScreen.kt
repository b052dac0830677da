/*
 * Shows the breaches-timeline onboarding screen inside the app theme, choosing between a loading
 * indicator and a scaffold built from the state's model. The top bar holds a fixed title and the
 * back callback. The bottom bar and the lazy list body both receive the same model and view model.
 * OnboardingContent only wraps the timeline items in a full-size lazy column.
 */
package app.ui.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.components.LoadingIndicator
import app.ui.components.ScreenScaffold
import app.model.DataBreachesTimelineModel
import app.model.DataBreachesTimelineViewState
import app.onboarding3.BreachesTimelineViewModel
import app.ui.theme.AppTheme
import com.dorlalin.R

@Composable
internal fun OnboardingScreen(
    state: DataBreachesTimelineViewState,
    viewModel: BreachesTimelineViewModel,
    onBackClicked: () -> Unit
) {
    AppTheme {
        // Loading takes precedence: while isLoading is true the model is ignored, even if it is
        // present.
        if (state.isLoading) {
            LoadingIndicator()
        } else {
            val model = state.model
            // If loading has finished but model is null, nothing is drawn inside the theme, so no
            // top bar and no back button are shown.
            if (model != null) {
                ScreenScaffold(
                    backgroundColor = MaterialTheme.colors.background,
                    contentColor = contentColorFor(MaterialTheme.colors.background),
                    topBar = {
                        SimpleTopAppBar(
                            title = {
                                Text(
                                    text = stringResource(id = R.string.title_breaches_timeline_onboarding)
                                )
                            },
                            onBackClicked = onBackClicked
                        )
                    },
                    bottomBar = {
                        BreachesTimelineBottomBar(model, viewModel)
                    },
                    content = {
                        OnboardingContent(model, viewModel)
                    }
                )
            }
        }
    }
}

@Composable
internal fun OnboardingContent(
    model: DataBreachesTimelineModel,
    viewModel: BreachesTimelineViewModel
) {
    // Every row comes from breachesTimelineItems; this column only makes the list fill the
    // scaffold's content area.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        breachesTimelineItems(model, viewModel)
    }
}
