/*
 * Starts OnRequestCameraPermissionCoroutine in the setup view model's scope. The call returns
 * without waiting for that coroutine to finish.
 */
package app.vault.actions

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.vault.viewmodel.OnRequestCameraPermissionCoroutine
import com.dorlalin.ui.vault.VelreVanSetupFragment

class ShowSetupLambda(
    val fragment: VelreVanSetupFragment,
) : Function0<Unit> {
  override fun invoke() {
    val viewModel = fragment.viewModel
    viewModel.viewModelScope.launch { OnRequestCameraPermissionCoroutine(viewModel).run() }
  }
}
