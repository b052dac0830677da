/*
 * Composes ActionButtonLayout labelled with the details' button text, which is null when details
 * is null. A tap runs RefreshAction, which launches RefreshTask in the view model's scope.
 */
package app.solrerel

import androidx.compose.runtime.Composer
import components.ActionButtonLayout
import state.DetailsState
import viewmodels.DetailsViewModel

class BottomSheetComposable(
    private val details: DetailsState?,
    private val viewModel: DetailsViewModel
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Skips the whole body when the masked flags equal 2 and the composer is skipping. In that
        // case no new RefreshAction is built.
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ActionButtonLayout(
                null,
                null,
                true,
                details?.buttonText,
                null,
                RefreshAction(viewModel),
                false,
                null,
                null,
                0L,
                null,
                0L,
                0L,
                0L,
                0L,
                0f,
                false,
                null,
                composer,
                114819456,
                0,
                261651
            )
        }
    }
}
