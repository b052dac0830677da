/*
 * Error callback that ignores its code and message and only marks the biometric prompt as hidden.
 */
package settingsfragment

import com.dorlalin.ui.settings.SettingsFragment

class DisableSettingLambda(private val settingsFragment: SettingsFragment) : (Int, CharSequence) -> Unit {
   override fun invoke(errorCode: Int, errString: CharSequence) {
      settingsFragment.viewModel.setBiometricPromptVisible(false)
   }
}
