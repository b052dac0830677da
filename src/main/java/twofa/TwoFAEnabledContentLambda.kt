/*
 * Compose content callback for the enabled two-factor screen: it renders TwoFAScreen with the
 * state's model and the fragment's view model, or skips its group when recomposition can be
 * skipped.
 */
package twofa

import androidx.compose.runtime.Composer
import app.twofa.TwoFAScreen
import app.twofa.state.TwoFAEnabledViewState
import com.dorlalin.ui.twofa.TwoFAEnabledFragment

internal class TwoFAEnabledContentLambda(
    private val state: TwoFAEnabledViewState,
    private val fragment: TwoFAEnabledFragment
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 11) != 2 || !composer.skipping) {
            TwoFAScreen(state.model, fragment.getViewModel(), composer, 72)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
