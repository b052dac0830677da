/*
 * Reads the setup fragment's view model at call time and launches
 * CameraPermissionDeniedContinuation on its scope, so the work is tied to that view model.
 */
package app.vault.actions

import androidx.lifecycle.viewModelScope
import com.dorlalin.ui.vault.VelreVanSetupFragment
import kotlinx.coroutines.launch
import app.vault.viewmodel.CameraPermissionDeniedContinuation

class LaunchSetupFlowLambda(private val fragment: VelreVanSetupFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { CameraPermissionDeniedContinuation(viewModel).run() }
    }
}
