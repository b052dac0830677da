/*
 * Does the same leave-family launch as the fragment callback, but holds the view model directly,
 * so it needs no fragment to reach it.
 */
package settingsfragment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.settings.actions.LeaveFamilyAlertConfirmedCoroutine
import app.settings.actions.SettingsViewModel

class LeaveFamilyAlertConfirmRef(private val viewModel: SettingsViewModel) : () -> Unit {
   // Body of SettingsViewModel.onLeaveFamilyAlertConfirmed
   override fun invoke() {
      viewModel.viewModelScope.launch { LeaveFamilyAlertConfirmedCoroutine(viewModel)() }
   }
}
