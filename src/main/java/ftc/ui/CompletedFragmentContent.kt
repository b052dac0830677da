/*
 * Shows the completed step in SettingsScreen with the view state's model and the fragment's view
 * model.
 */
package ftc.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.form.SettingsScreen
import app.ftc.model.FtcCompletedViewState
import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.ftc.FTCCompletedFragment

/////////////////////////////////////////////////////////////////////
/// Mvvm: Completed

@Composable
fun CompletedFragmentContent(
    viewState: FtcCompletedViewState,
    fragment: FTCCompletedFragment
) {
    // Remembering per fragment keeps one back lambda across recompositions; it passes inclusive =
    // true.
    SettingsScreen(
        viewState.model, fragment.viewModel,
        remember(fragment) { { fragment.popBackStackWithResultRoot(inclusive = true) } }
    )
}
