/*
 * Composable content for the invite verification screen. BackScaffold gets the fragment's view
 * model, the circle name from the view state as its title, and a back callback.
 */
package app.circle.nav

import androidx.compose.runtime.Composable
import com.dorlalin.ui.circle.VerifyFamilyCircleInviteFragment
import app.pvs.loading.VerifyFamilyInviteViewState
import app.circle.ui.BackScaffold

/**
 * Content of the verify family circle invite screen.
 */
internal class VerifyFamilyCircleInviteScreenContent(
    private val fragment: VerifyFamilyCircleInviteFragment,
    private val viewModel: VerifyFamilyInviteViewState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The constructor parameter named viewModel is the view state, and only its circleName is
        // used.
        BackScaffold(
            viewModel = fragment.viewModel,
            title = viewModel.circleName,
            onBackClicked = VerifyFamilyCircleInviteNavigateUp(fragment),
        )
    }
}
