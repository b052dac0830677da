/*
 * Draws an intro form page through FormScreen, passing the page index from the fragment's nav
 * args, the state's model, a back handler, and next and URL callbacks bound to the view model.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.model.IntroViewState
import app.ui.screens.FormScreen
import com.dorlalin.ui.onboarding.v3.IntroFragment

internal class IntroContent(
    private val fragment: IntroFragment,
    private val state: IntroViewState
) {
    @Composable
    operator fun invoke() {
        FormScreen(
            fragment.navArgs.index,
            state.model,
            IntroBackHandler(fragment),
            OnNextClickedRef(fragment.viewModel),
            onUrlClicked = OnUrlClickedRef(fragment.viewModel)
        )
    }
}
