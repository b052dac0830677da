/*
 * Composes PrimaryActionButton labelled with content.buttonText. A tap runs RetryAction, which
 * launches RetryTask in the view model's scope. The body is skipped when the masked flags equal 2
 * and the composer is skipping.
 */
package app.solrerel

import androidx.compose.runtime.Composer
import components.PrimaryActionButton
import state.ActionPageState
import viewmodels.ActionPageViewModel

class TopBar(
    private val content: ActionPageState,
    private val viewModel: ActionPageViewModel
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            PrimaryActionButton(
                null,
                true,
                null,
                content.buttonText,
                RetryAction(viewModel),
                composer,
                48,
                5
            )
        }
    }
}
