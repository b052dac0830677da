/*
 * Shows the managed-numbers list in ManagedNumberScreen with the view state's model and the
 * fragment's view model.
 */
package ftc.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ftc.model.FtcManageNumbersViewState
import app.form.ManagedNumberScreen
import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.ftc.FTCManageNumbersFragment

/////////////////////////////////////////////////////////////////////
/// Mvvm: ManagedNumbers

@Composable
fun ManageNumbersContent(
    viewState: FtcManageNumbersViewState,
    fragment: FTCManageNumbersFragment,
) {
    // Remembering per fragment gives recompositions the same back lambda until the fragment
    // changes.
    ManagedNumberScreen(
        viewState.model, fragment.viewModel,
        remember(fragment) { { fragment.popBackStackWithResultRoot() } }
    )
}
