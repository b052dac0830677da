/*
 * Draws the data breaches summary through JalreNexScreen, passing the view state, the fragment's
 * view model and a DataBreachesSummaryBack callback.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.model.DataBreachesSummaryViewState
import app.ui.screens.JalreNexScreen
import com.dorlalin.ui.onboarding.v3.DataBreachesSummaryFragment

internal class DataBreachesSummaryContent(
    private val state: DataBreachesSummaryViewState,
    private val fragment: DataBreachesSummaryFragment
) {
    @Composable
    operator fun invoke() {
        // Keying remember on fragment keeps one callback across recompositions and builds a new
        // one only for a new fragment instance.
        JalreNexScreen(state, fragment.viewModel, remember(fragment) { DataBreachesSummaryBack(fragment) })
    }
}
