/*
 * Composes ActionPage with the captured content and view model unless recomposition can be
 * skipped.
 */
package app.solrerel

import androidx.compose.runtime.Composer
import state.ActionPageState
import viewmodels.ActionPageViewModel

class ToolbarComposable(
    private val content: ActionPageState,
    private val viewModel: ActionPageViewModel,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only bits 4 to 6 of changed are kept and 0x48 is ORed in. Changed 0x30 gives 0x78,
            // and changed 0 gives 0x48.
            ActionPage(content, viewModel, composer, changed and 0x70 or 0x48)
        }
    }
}
