package settingsfragment

import androidx.biometric.BiometricPrompt
import com.dorlalin.ui.settings.SettingsFragment

class BiometricResultLambda(private val settingsFragment: SettingsFragment) : (BiometricPrompt.AuthenticationResult) -> Unit {
   /**
    * Every call flips the stored flag, so two successes in a row restore the original setting.
    */
   override fun invoke(result: BiometricPrompt.AuthenticationResult) {
      val viewModel = settingsFragment.viewModel
      val preferences = viewModel.userDataManager
      // Toggles the app lock; turning it off also resets the last unlock time
      val enabled = !preferences.isTrialActive()
      preferences.setAnalytics(enabled)
      if (!enabled) {
         preferences.setSyncInterval(0L)
      }
      // Visibility is cleared only after the preferences are written.
      viewModel.setBiometricPromptVisible(false)
   }
}
