package app.vault.actions

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.vault.viewmodel.ShowVelreVanSetupFlowLambda
import app.vault.viewmodel.VaultViewModel

class ShowSetupFlowRef(private val viewModel: VaultViewModel) : () -> Unit {
    override fun invoke() {
        // Launched on VaultViewModel's scope, unlike the VelreVanSetupViewModel actions here.
        viewModel.viewModelScope.launch(block = ShowVelreVanSetupFlowLambda(viewModel))
    }
}
