/*
 * Shows a freshly built confirmation code card on a copy of the activated model. A null model
 * leaves the banner unchanged.
 */
package app.vault.viewmodel

import app.velrevan.VelreVanActivatedViewState

class ShowCodeCardCoroutine(
    private val viewModel: VelreVanSetupViewModel
) {
    suspend fun run() {
        // Throws if the current state is not activated.
        val model = (viewModel.currentViewState as VelreVanActivatedViewState).model
        if (model != null) {
            val confirmationCodeModel = viewModel.buildConfirmationContent()
            viewModel.showBanner(model.copy(twoFACodeCard = confirmationCodeModel))
        }
    }
}
