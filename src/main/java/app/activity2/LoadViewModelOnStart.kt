/*
 * Records a request with analytics, then starts the Google Drive sign-in action in the view
 * model's scope, so invoke returns without waiting for the sign-in.
 */
package app.activity2

import androidx.lifecycle.viewModelScope
import app.activity.SignInGoogleDriveAction
import com.dorlalin.AppActivity
import kotlinx.coroutines.launch

class LoadViewModelOnStart(
  private val activity: AppActivity,
) : Function0<Unit> {
  override fun invoke() {
    activity.analyticsManager.trackRequest()
    activity.viewModel.run {
      viewModelScope.launch(
        block = { SignInGoogleDriveAction(this@run)() },
      )
    }
  }
}
