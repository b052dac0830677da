/*
 * Bridges a copy-code click to the setup view model: each click launches a CopyTwoFACodeCoroutine
 * on the view model's scope with the clicked codes model.
 */
package app.vault.actions

import androidx.lifecycle.viewModelScope
import com.dorlalin.core.entity.two_fa.AuthenticationCodesModel
import kotlinx.coroutines.launch
import app.vault.viewmodel.CopyTwoFACodeCoroutine
import app.vault.viewmodel.VelreVanSetupViewModel

class CopyTwoFACodeRef(private val viewModel: VelreVanSetupViewModel) : (AuthenticationCodesModel) -> Unit {
    override fun invoke(state: AuthenticationCodesModel) {
        viewModel.viewModelScope.launch { CopyTwoFACodeCoroutine(state, viewModel).run() }
    }
}
