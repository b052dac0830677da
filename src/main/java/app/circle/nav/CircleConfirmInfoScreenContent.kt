package app.circle.nav

import androidx.compose.runtime.Composable
import com.dorlalin.ui.circle.CircleConfirmInfoFragment
import app.circle.state.CircleConfirmInfoViewState
import app.circle.ui.OnboardingScreen

/**
 * Content of the confirm info screen.
 *
 * [viewState] holds current state of the screen.
 * [fragment] fragment that hosts this compose function.
 */
internal class CircleConfirmInfoScreenContent(
    private val viewState: CircleConfirmInfoViewState,
    private val fragment: CircleConfirmInfoFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // A new CircleConfirmInfoNavigateUp is built on each recomposition. The view model is read
        // from the fragment, while the model comes from viewState.
        OnboardingScreen(
            profile = viewState.model,
            viewModel = fragment.viewModel,
            onBackClicked = CircleConfirmInfoNavigateUp(fragment),
        )
    }
}
