/*
 * Callback that hides the biometric prompt by clearing the view model's visibility flag.
 */
package settingsfragment

import com.dorlalin.ui.settings.SettingsFragment

class ClearSettingLambda(private val settingsFragment: SettingsFragment) : () -> Unit {
   override fun invoke() {
      settingsFragment.viewModel.setBiometricPromptVisible(false)
   }
}
