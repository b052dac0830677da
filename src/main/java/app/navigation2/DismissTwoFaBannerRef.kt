/*
 * Dismisses the 2FA banner from a coroutine in the view model's own scope, so the call returns at
 * once.
 */
package app.navigation2

import app.cards.ProtectionCategoryViewModel
import app.ui.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DismissTwoFaBannerRef(private val recv: BaseViewModel<*, *>) : () -> Unit {
    override fun invoke() {
        // The cast fails for any other BaseViewModel.
        val viewModel = recv as ProtectionCategoryViewModel
        viewModel.viewModelScope.launch { viewModel.dismissTwoFABanner() }
    }
}
