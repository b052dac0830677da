/*
 * When the 2FA countdown ends, launches TwoFACountdownCompleteCoroutine on the setup view model's
 * scope, so it is cancelled with the view model.
 */
package app.vault.actions

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.vault.viewmodel.TwoFACountdownCompleteCoroutine
import app.vault.viewmodel.VelreVanSetupViewModel

class CountDownCompleteRef(private val viewModel: VelreVanSetupViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { TwoFACountdownCompleteCoroutine(viewModel).run() }
    }
}
