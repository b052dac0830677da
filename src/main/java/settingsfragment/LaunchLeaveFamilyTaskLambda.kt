/*
 * Confirm callback for leaving the family: it launches the leave-family coroutine in the fragment
 * view model's viewModelScope and returns without waiting for it to finish.
 */
package settingsfragment

import androidx.lifecycle.viewModelScope
import com.dorlalin.ui.settings.SettingsFragment
import kotlinx.coroutines.launch
import app.settings.actions.LeaveFamilyAlertConfirmedCoroutine

class LaunchLeaveFamilyTaskLambda(private val settingsFragment: SettingsFragment) : () -> Unit {
   override fun invoke() {
      val viewModel = settingsFragment.viewModel
      viewModel.viewModelScope.launch { LeaveFamilyAlertConfirmedCoroutine(viewModel)() }
   }
}
