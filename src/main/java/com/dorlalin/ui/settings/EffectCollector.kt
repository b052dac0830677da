/*
 * Turns each one-shot SettingsAction from the settings view model into a side effect on the
 * hosting SettingsFragment. The effects include showing sheets, toasts and dialogs, navigating,
 * sending a broadcast, scheduling work, writing encrypted preferences and starting a biometric
 * prompt. SettingsFragment passes a new instance to its collection of viewModel.eventFlow. Actions
 * that call suspend helpers are launched in the fragment's lifecycleScope rather than awaited, so
 * emit returns without waiting for them.
 */
package com.dorlalin.ui.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.biometrics.BiometricPromptFactory
import com.dorlalin.R
import com.dorlalin.core.crypto.Crypto
import com.dorlalin.core.entity.biometrics.PromptType
import com.dorlalin.receiver.WeeklyAlertBroadcastReceiver
import com.dorlalin.ui.dialog.DismissSheetAction
import com.dorlalin.ui.dialog.JumboBottomSheetFragment
import com.dorlalin.worker.WeeklyTasksWorker
import app.event.DeveloperSettingChangeEvent
import app.event.EventsObservable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.nav.NavStackOptions
import app.nav.navigate
import app.nav.navigateWithOptions
import settingsfragment.BiometricResultLambda
import settingsfragment.ClearSettingLambda
import settingsfragment.DisableSettingLambda
import settingsfragment.DismissSheetAndRunOtherTaskLambda
import settingsfragment.DismissSheetAndRunTaskLambda
import settingsfragment.LeaveFamilyAlertConfirmRef
import settingsfragment.ToFaqAction
import settingsfragment.ToServicesAction
import settingsui.runDailyBgTasks
import settingsui.sendSupportEmail
import app.chat.text.IntentHelper
import app.chat.text.PreferencesMigrator
import app.settings.actions.SettingsViewModel

/**
 * Holds only the fragment and keeps no state between actions, so each emit is handled on its own.
 */
class EffectCollector(private val fragment: SettingsFragment) : FlowCollector<SettingsViewModel.SettingsAction> {

  override suspend fun emit(value: SettingsViewModel.SettingsAction) {
    val action = value
    // Branches are tested in order and at most one runs; an action that matches none of them is
    // silently ignored.
    when {
      action is SettingsViewModel.SettingsAction.EmailSupport ->
        fragment.lifecycleScope.launch { fragment.sendSupportEmail() }
      // A Back action does not navigate. It shows a three-button support sheet in the fragment's
      // child fragment manager, and the first two buttons dismiss the sheet and then run a
      // fragment task through their lambdas.
      action is SettingsViewModel.SettingsAction.Back ->
        JumboBottomSheetFragment.SheetBuilder()
          .apply {
            title = fragment.getString(R.string.setting_support_bottom_sheet_title)
            addButton(fragment.getString(R.string.setting_support_bottom_sheet_read_faq), DismissSheetAndRunTaskLambda(fragment))
            addButton(fragment.getString(R.string.setting_support_bottom_sheet_email_support), DismissSheetAndRunOtherTaskLambda(fragment))
            addButton(fragment.getString(R.string.more_sheet_dismiss), DismissSheetAction)
          }.show(fragment.childFragmentManager)
      action is SettingsViewModel.SettingsAction.CopyDeviceIdToClipboard -> {
        val deviceId = action.deviceId
        // The safe cast leaves the clipboard null if the service is unavailable, and then nothing
        // is copied and no message is shown.
        val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboard?.let { manager ->
          val clip = ClipData.newPlainText(fragment.requireContext().getString(R.string.copy_device_id), deviceId)
          manager.setPrimaryClip(clip)
          // From Android 13 (TIRAMISU) the system shows its own copy confirmation, so the toast
          // appears only on older versions.
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            fragment.showMessage(null, R.string.copy_device_id)
        }
      }
      action is SettingsViewModel.SettingsAction.OpenWebPage -> {
        IntentHelper.openUrl(fragment.requireContext(), action.url)
      }

      // Sends an explicit broadcast to WeeklyAlertBroadcastReceiver within this app, with no
      // extras attached.
      action is SettingsViewModel.SettingsAction.CarbonInfo ->
        fragment.requireContext().sendBroadcast(Intent(fragment.requireContext(), WeeklyAlertBroadcastReceiver::class.java))
      action is SettingsViewModel.SettingsAction.NavigateToHelp -> {
        fragment.navigate(ToFaqAction(action.faq))
      }

      action is SettingsViewModel.SettingsAction.Logout -> {
        // Navigates to the services destination with a null argument and a false flag; this branch
        // clears no data itself.
        fragment.navigate(ToServicesAction(null, false))
      }

      action is SettingsViewModel.SettingsAction.ClearCache -> {
        fragment.navigateWithOptions(R.id.to_theme_settings, Bundle(), null)
      }

      // Unlike the theme settings route above, this route passes NavStackOptions with a named flow
      // and a true flag instead of null.
      action is SettingsViewModel.SettingsAction.ReadFaq ->
        fragment.navigateWithOptions(R.id.to_weekly_briefing, Bundle(), NavStackOptions("weeklyBriefingFlow", true))
      action is SettingsViewModel.SettingsAction.Dismiss ->
        fragment.lifecycleScope.launch { fragment.runDailyBgTasks() }
      // Enqueues WeeklyTasksWorker under a fixed unique name. ExistingWorkPolicy.REPLACE cancels
      // any pending or running request with that name, so repeated triggers leave at most one
      // queued run.
      action is SettingsViewModel.SettingsAction.Close ->
        WorkManager
          .getInstance(fragment.requireContext())
          .enqueueUniqueWork(
            "WeeklyTasksWorker_single",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(WeeklyTasksWorker::class.java).addTag("WeeklyTasksWorker_single").build()
          )
      action is SettingsViewModel.SettingsAction.SelectCountry -> {
        val code = action.countryInfo
        val context = fragment.requireContext()
        val fileName = "test_prefs_v2"
        val encryptedPrefs = Crypto.getEncryptedSharedPreferences(context, fileName)
        // A missing key reads as the empty default, which never equals "_v2". A new file is
        // therefore migrated before its first write, and once the marker matches, migration is
        // skipped.
        val lastMigratedVersion = encryptedPrefs.getString("last_migrated_version_key", "")
        if (lastMigratedVersion != "_v2") {
          // Any exception from the migration is caught and discarded, so the preference write
          // below runs whether or not migration finished.
          try {
            PreferencesMigrator.migratePreferences(fileName, encryptedPrefs, context, true)
          } catch (e: Exception) {
          }
        }
        val editor = encryptedPrefs.edit()
        // A null selection removes the key instead of storing a value, so readers see the country
        // as unset.
        if (code == null)
          editor.remove("locationCountry")
        else
          editor.putString("locationCountry", code.iso)
        // The change event is posted before apply() is called, and apply() persists
        // asynchronously, so posting never waits for the write.
        EventsObservable.post(DeveloperSettingChangeEvent(countryInfo = code))
        editor.apply()
      }

      // Follows the same open, migrate and write sequence as SelectCountry, but posts no change
      // event.
      action is SettingsViewModel.SettingsAction.SelectCurrencyCode -> {
        val code = action.currencyCode
        val context = fragment.requireContext()
        val fileName = "test_prefs_v2"
        val encryptedPrefs = Crypto.getEncryptedSharedPreferences(context, fileName)
        val lastMigratedVersion = encryptedPrefs.getString("last_migrated_version_key", "")
        if (lastMigratedVersion != "_v2") {
          try {
            PreferencesMigrator.migratePreferences(fileName, encryptedPrefs, context, true)
          } catch (e: Exception) {
          }
        }
        val editor = encryptedPrefs.edit()
        if (code == null)
          editor.remove("currencyCode")
        else
          editor.putString("currencyCode", code)
        editor.apply()
      }

      // Opens the system share flow with a fixed link; nothing in the settings is reloaded.
      action is SettingsViewModel.SettingsAction.Refresh ->
        IntentHelper.shareText(fragment.requireContext(), "https://download.example", null)
      action is SettingsViewModel.SettingsAction.ShowToast ->
        fragment.showMessage(action.string, action.stringResId)
      // A true value starts the INITIALIZE prompt and false starts DISABLE_LOCK. The three lambdas
      // route the prompt's callbacks back into the fragment.
      action is SettingsViewModel.SettingsAction.UpdateBiometricsPromptVisibility -> {
        val show = action.show
        val biometrics = BiometricPromptFactory.createBiometricPrompt(
          fragment,
          fragment.userDataManager,
          DisableSettingLambda(fragment),
          ClearSettingLambda(fragment),
          BiometricResultLambda(fragment)
        )
        val businessPolicy = when (show) {
          true -> PromptType.INITIALIZE
          false -> PromptType.DISABLE_LOCK
        }
        biometrics.authenticate(BiometricPromptFactory.createPrompt(fragment.requireContext(), businessPolicy))
      }

      // The confirm reference holds the view model, so a confirmation is handled there rather than
      // in this collector.
      action is SettingsViewModel.SettingsAction.ShowLeaveFamilyAlert ->
        fragment.dialogHelper
          .showLeaveFamilyDialog(
            fragment,
            action.isFamilyOwner,
            LeaveFamilyAlertConfirmRef(fragment.viewModel)
          )
    }
  }
}
