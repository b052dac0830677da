/*
 * On long press, sends a CopyDeviceIdToClipboard action whose id is the item's subtitle, or the
 * device id manager's value when the subtitle is null.
 */
package app.settings.actions

import app.settings.actions.SettingsViewModel.SettingsAction
import com.dorlalin.core.entity.settings.SettingItem

class OnSettingItemLongPressed(
  private val item: SettingItem,
  private val viewModel: SettingsViewModel
) {
  suspend operator fun invoke() {
    val id = item.subTitle ?: viewModel.deviceIdManager.deviceId
    viewModel.actionChannel.send(SettingsAction.CopyDeviceIdToClipboard(deviceId = id))
  }
}
