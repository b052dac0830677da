/*
 * Turns each UI action from the device security view model into an effect on the owning fragment.
 * The effects are closing the screen, showing a reminder bottom sheet, navigating to a booster or
 * report destination, or opening the system update settings. The fragment collects the view
 * model's action flow into this FlowCollector, so every emit runs on that collecting coroutine.
 * The update branch picks a Samsung-specific or standard settings action and falls back to general
 * settings when nothing resolves. If the launch throws, it tries a Samsung package as a last
 * resort.
 */
package com.dorlalin.ui.devicesecurity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import app.chat.text.queryActivities
import app.devicesecurity.DeviceSecurityViewModel
import app.devicesecurity2.DismissSheetAction
import app.devicesecurity2.ScheduleNinePmReminderAction
import app.devicesecurity2.ScheduleOneHourReminderAction
import app.devicesecurity2.ToNotificationsEducationArgs
import app.devicesecurity2.ToReviewEmailLeakDirections
import app.devicesecurity2.ToTorriNixBoosterDirections
import app.briefing.ui.ToSollaLioReviewAction as ToUnsecuredWifiDirections
import app.nav.getStackId
import app.nav.isPrimaryStack
import app.nav.navigate
import app.nav.popBackStackWithResultRoot
import com.dorlalin.R
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import kotlinx.coroutines.flow.FlowCollector
import androidx.navigation.ActionOnlyNavDirections as NavActionToId

class ActionCollector(private val fragment: DeviceSecurityFragment): FlowCollector<DeviceSecurityViewModel.UiAction> {
  override
  suspend fun emit(action: DeviceSecurityViewModel.UiAction) {
    when (action) {
      is DeviceSecurityViewModel.UiAction.CloseAction -> {
        // Pops back to the result root, and pops the root entry too unless this is the primary
        // stack or the stack opened from the home protection category; for example, a non-primary
        // stack with id "MainToBooster" gives inclusive = true.
        fragment.popBackStackWithResultRoot(
                inclusive = !(fragment.isPrimaryStack() || fragment.getStackId() == "HomeToProtectionCategory"))
      }
      DeviceSecurityViewModel.UiAction.SecondaryClickAction -> {
        // Each button pairs a label with the action it runs, and the sheet is shown in the child
        // fragment manager under a fixed tag.
        JumboBottomSheetFragment.SheetBuilder().apply {
                addButton(fragment.getString(R.string.device_security_remind_me_in_one_hour), ScheduleOneHourReminderAction(fragment))
                addButton(fragment.getString(R.string.device_security_remind_me_at_9_pm), ScheduleNinePmReminderAction(fragment))
                addButton(fragment.getString(R.string.cancel_label), DismissSheetAction)
                }.showWithTag(fragment.childFragmentManager, "DeviceSecurityReminderBottomSheet")
      }
      is DeviceSecurityViewModel.UiAction.OpenDeviceSecurityAction -> {
        fragment.navigate(NavActionToId(R.id.to_device_security))
      }
      is DeviceSecurityViewModel.UiAction.OpenPushNotificationAction -> {
        fragment.navigate(ToNotificationsEducationArgs(false, false))
      }
      is DeviceSecurityViewModel.UiAction.OpenUnsecuredWifiBooster -> {
        // DEFAULT_VALUE (0) fills the first argument and the last two are left null, so only the
        // SSID comes from the action.
        fragment.navigate(ToUnsecuredWifiDirections(
                DeviceSecurityFragment.DEFAULT_VALUE,
                action.ssid,
                null,
                null
        ))
      }
      is DeviceSecurityViewModel.UiAction.OpenTorriNixBreachIdBooster -> {
        fragment.navigate(ToTorriNixBoosterDirections(
                action.breachId
        ))
      }
      is DeviceSecurityViewModel.UiAction.OpenReviewEmailLeakBooster -> {
        fragment.navigate(ToReviewEmailLeakDirections(
                action.email,
                null
        ))
      }
      is DeviceSecurityViewModel.UiAction.OpenWeeklyReportAction -> {
        fragment.navigate(NavActionToId(R.id.to_weekly_briefing))
      }
      is DeviceSecurityViewModel.UiAction.UpdateDeviceAction -> {
        // The activity supplies both the package manager used for the lookup and the context used
        // for the launch.
        val context = fragment.requireActivity()
        val pm = context.packageManager
        // The Samsung action is chosen when any one of the three build fields matches, so a model
        // of "SM-G991B" counts even if the manufacturer string differs.
        val action = if (isSamsungDevice()) {
          "com.samsung.settings.SOFTWARE_UPDATE_SETTINGS"
        } else {
          "android.settings.SYSTEM_UPDATE_SETTINGS"
        }
        var intent = Intent(action, null)
        // Fall back to the general settings screen when nothing handles the update action
        if (pm.queryActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
          intent = Intent(android.provider.Settings.ACTION_SETTINGS)
        }
        // NEW_TASK lets the settings screen start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
          context.startActivity(intent)
        } catch (e: Exception) {
          // If the launch throws, Samsung devices retry with a view intent limited to one package,
          // and on other devices the failure is dropped without any further attempt.
          val fallbackIntent = if (isSamsungDevice()) {
            Intent(Intent.ACTION_VIEW, null)
                    .setPackage("com.samsung.android.lool")
                    .apply {
                      addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
          } else {
            null
          }
          // This second launch sits outside the try, so an exception here propagates out of emit.
          fallbackIntent?.let { fragment.startActivity(it) }
        }
      }
    }
  }

  // Samsung builds report a "samsung" manufacturer or an "SM-" device or model prefix
  private
  fun isSamsungDevice(): Boolean {
    // A null build field is treated as empty, and an empty field matches no prefix.
    return (Build.MANUFACTURER ?: "").startsWith("samsung", ignoreCase = true)
            || (Build.DEVICE ?: "").startsWith("sm-", ignoreCase = true)
            || (Build.MODEL ?: "").startsWith("sm-", ignoreCase = true)
  }
}
