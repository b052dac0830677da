/*
 * Follows the same steps as ShowCodeCardCoroutine: it rebuilds the confirmation card and shows it
 * on a copy of the activated model. It does nothing when the model is null.
 */
package app.vault.viewmodel

import app.velrevan.VelreVanActivatedViewState

class TwoFACountdownCompleteCoroutine(
    private val viewModel: VelreVanSetupViewModel
) {
    suspend fun run() {
        val model = (viewModel.currentViewState as VelreVanActivatedViewState).model
        if (model != null) {
            val confirmationCodeModel = viewModel.buildConfirmationContent()
            viewModel.showBanner(model.copy(twoFACodeCard = confirmationCodeModel))
        }
    }
}
