package app.vault.actions

import androidx.activity.s_2
import androidx.constraintlayout.widget.i_2
import app.vault.viewmodel.OnRequestCameraPermissionCoroutine
import com.dorlalin.ui.vault.VelreVanSetupFragment

class ShowSetupLambda(
    val fragment: VelreVanSetupFragment,
) : Function0<Unit> {
  /**
   * Its sole action is starting OnRequestCameraPermissionCoroutine with the fragment's view model.
   */
  override fun invoke() {
    val viewModel = fragment.viewModel
    s_2.L0(i_2.e0(viewModel), null, null, OnRequestCameraPermissionCoroutine(viewModel, null), 3)
  }
}
