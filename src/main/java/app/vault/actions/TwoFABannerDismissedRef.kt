/*
 * Dismissing the 2FA banner launches DismissTwoFABannerCoroutine on the setup view model's scope,
 * so the work ends if the view model is cleared.
 */
package app.vault.actions

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.vault.viewmodel.DismissTwoFABannerCoroutine
import app.vault.viewmodel.VelreVanSetupViewModel

class TwoFABannerDismissedRef(private val viewModel: VelreVanSetupViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { DismissTwoFABannerCoroutine(viewModel).run() }
    }
}
