/*
 * Refreshes 2FA auth codes by collecting the view model's refresh flow in viewModelScope and
 * handing each result to handleRefreshResult, so collection ends when the view model is cleared.
 */
package app.navigation2

import app.cards.ProtectionCategoryViewModel
import app.twofa.refresh.RefreshAuthCodesUseCase
import app.ui.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TwoFaCountdownCompleteRef(private val recv: BaseViewModel<*, *>) : () -> Unit {
    override fun invoke() {
        // The receiver must be a ProtectionCategoryViewModel or the cast throws.
        with(recv as ProtectionCategoryViewModel) {
            refreshAuthCodes(RefreshAuthCodesUseCase.Params(false, true))
                .onEach { handleRefreshResult(it) }
                .launchIn(viewModelScope)
        }
    }
}
