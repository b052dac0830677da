package app.circle.nav

import androidx.compose.runtime.Composable
import com.dorlalin.ui.circle.CircleLastNameFragment
import app.circle.state.CircleLastNameViewState
import app.circle.ui.MyTeamEmailScreen

/**
 * Content of the last name screen.
 *
 * [viewState] holds current state of the screen.
 * [fragment] fragment that hosts this compose function.
 */
internal class CircleLastNameScreenContent(
    private val viewState: CircleLastNameViewState,
    private val fragment: CircleLastNameFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // A new CircleLastNameNavigateUp is built on every recomposition. The view model comes
        // from the hosting fragment, not from viewState.
        MyTeamEmailScreen(
            circleModel = viewState.model,
            viewModel = fragment.viewModel,
            onBackClick = CircleLastNameNavigateUp(fragment),
        )
    }
}
