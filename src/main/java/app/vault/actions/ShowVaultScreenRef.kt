/*
 * Dismissing the 2FA card launches ShowVaultScreenCoroutine on the setup view model's scope, which
 * ties that work to the view model's lifetime.
 */
package app.vault.actions

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.vault.viewmodel.ShowVaultScreenCoroutine
import app.vault.viewmodel.VelreVanSetupViewModel

class ShowVaultScreenRef(private val viewModel: VelreVanSetupViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { ShowVaultScreenCoroutine(viewModel).run() }
    }
}
