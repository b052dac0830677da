/*
 * Applies a toggle change by item id. Crash reporting and the bug-report setting store the value
 * and refresh the settings, the biometric row shows or hides its prompt, and titled rows whose id
 * starts with flagger_ set a feature flag.
 */
package app.settings.actions

import app.settings.actions.SettingsViewModel.SettingsAction
import app.event.EventsObservable
import app.events2.ShakeToReportBugEvent
import com.dorlalin.core.entity.settings.SettingItem
import app.feature.Feature

class OnSettingItemToggled(
  private val item: SettingItem,
  private val viewModel: SettingsViewModel,
  private val value: Boolean,
  private val refresh: Boolean
) {
  suspend operator fun invoke() {
    if (item.id == "settingCrashReportingId") {
      viewModel.analyticsManager.setCrashReportingEnabled(value)
      viewModel.refreshSettings(scanAdProtectEnabled = false)
    } else if (item.id == "settingShareToReportBug") {
      viewModel.userDataManager.setDarkMode(value)
      viewModel.refreshSettings(scanAdProtectEnabled = false)
      // Posted after the refresh, telling listeners whether the feature is now enabled.
      EventsObservable.post(ShakeToReportBugEvent(featureEnabled = value))
    } else if (item.id == "settingBiometricId") {
      // Visibility comes from the opposite of the item's current checked state, not from the value
      // passed in.
      val isVisible = !item.isToggleChecked
      viewModel.actionChannel.send(SettingsAction.UpdateBiometricsPromptVisibility(show = isVisible))
    } else if (
      item.id.startsWith("flagger_") && item.title != null
    ) {
      val featureName = item.id.removePrefix("flagger_")
      // valueOf throws IllegalArgumentException when the suffix matches no Feature constant.
      val feature = Feature.valueOf(featureName)
      viewModel.flagger.setAllowed(feature, value)
      // Only this branch passes the caller's refresh flag. The other branches always pass false.
      viewModel.refreshSettings(
        scanAdProtectEnabled = refresh
      )
    }
  }
}
