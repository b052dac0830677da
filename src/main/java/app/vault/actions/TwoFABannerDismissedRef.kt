package app.vault.actions

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import viewmodel.DismissTwoFABannerCoroutine
import app.vault.viewmodel.VelreVanSetupViewModel

class TwoFABannerDismissedRef(private val viewModel: VelreVanSetupViewModel) : () -> Unit {
    override fun invoke() {
        // Handled in viewModelScope, so it finishes even if the card leaves composition.
        viewModel.viewModelScope.launch(block = DismissTwoFABannerCoroutine(viewModel, null))
    }
}
