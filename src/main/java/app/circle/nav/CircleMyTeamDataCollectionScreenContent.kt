/*
 * Composable content that shows the my team screen with the fragment's view model and a back
 * callback.
 */
package app.circle.nav

import com.dorlalin.ui.circle.CircleMyTeamDataCollectionFragment
import app.circle.ui.showMyTeamScreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Content of the my team data collection screen.
 */
internal class CircleMyTeamDataCollectionScreenContent(
    private val fragment: CircleMyTeamDataCollectionFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // remember keyed on fragment keeps one callback across recompositions and builds a new one
        // only when the fragment changes.
        showMyTeamScreen(fragment.viewModel, remember(fragment) { CircleMyTeamDataCollectionNavigateUp(fragment) })
    }
}
