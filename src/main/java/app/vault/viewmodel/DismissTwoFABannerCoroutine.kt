package app.vault.viewmodel

class DismissTwoFABannerCoroutine(
    private val viewModel: VelreVanSetupViewModel
) {
    suspend fun run() {
        // Drops the code card from the banner; without a model there is nothing to dismiss.
        val model = viewModel.currentViewState.model ?: return
        viewModel.showBanner(model.copy(twoFACodeCard = null))
    }
}
