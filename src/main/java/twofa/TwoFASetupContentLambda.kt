/*
 * Compose content callback for the two-factor setup screen: it renders TwoFASetupScreen with the
 * state's model, the fragment's view model and a new back-navigation callback, or skips its group
 * when allowed.
 */
package twofa

import androidx.compose.runtime.Composer
import app.twofa.TwoFASetupScreen
import app.twofa.state.TwoFASetupViewState
import com.dorlalin.ui.twofa.TwoFASetupFragment

internal class TwoFASetupContentLambda(
    private val state: TwoFASetupViewState,
    private val fragment: TwoFASetupFragment
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 11) != 2 || !composer.skipping) {
            TwoFASetupScreen(state.model, fragment.getViewModel(), TwoFASetupActionLambda(fragment), composer, 72)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
