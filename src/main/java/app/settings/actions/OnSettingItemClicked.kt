/*
 * Maps a clicked setting item's id to one response. Most branches send a SettingsAction into the
 * view model's action channel. A few post an event on EventsObservable or call a view model
 * manager directly. invoke suspends on each direct send, so it must run inside a coroutine. An id
 * that matches no branch, and the endpoint-toggle id, do nothing.
 */
package app.settings.actions

import app.events2.ShowAppUpgradedAlertEvent
import app.events2.ShowBoosterAlertEvent
import app.event.EventsObservable
import app.settings.actions.SettingsViewModel.SettingsAction
import androidx.lifecycle.viewModelScope
import com.dorlalin.R
import com.dorlalin.circle.networking.entities.CircleType
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.core.entity.faq.FAQ
import com.dorlalin.core.entity.settings.SettingItem
import app.feature.Feature
import kotlinx.coroutines.launch

class OnSettingItemClicked(
  private val item: SettingItem,
  private val viewModel: SettingsViewModel
) {
  suspend operator fun invoke() {
    when (item.id) {
      "settingsOpenThemeSettings" -> {
        viewModel.actionChannel.send(SettingsAction.ClearCache)
      }
      "settingSupportAndFeedbackId" -> {
        // This send runs in a coroutine launched in viewModelScope, so invoke returns without
        // waiting for the channel to accept Back.
        viewModel.viewModelScope.launch {
          viewModel.actionChannel.send(SettingsAction.Back)
        }
      }
      "settingHelp" -> {
        val faq = FAQ.HELP
        // The FAQ type is added to the repo's trail tags before the navigation action is sent.
        viewModel.faqRepo.trailTags.add(faq.type)
        viewModel.actionChannel.send(SettingsAction.NavigateToHelp(faq))
      }
      "settingGettingStarted" -> {
        // This address is read from a string resource through the app context, unlike the literal
        // addresses in the branches below.
        viewModel.actionChannel.send(SettingsAction.OpenWebPage(viewModel.appContext.getString(R.string.help_getting_started_url)))
      }
      "settingLeaveFamily" -> {
        // The alert is told whether circleRepo reports ownership of the family circle.
        val isOwner = viewModel.circleRepo.isCircleOwner(CircleType.FAMILY)
        viewModel.actionChannel.send(SettingsAction.ShowLeaveFamilyAlert(isFamilyOwner = isOwner))
      }
      "settingRecommendJumboId" -> {
        viewModel.actionChannel.send(SettingsAction.Refresh)
      }
      "settingServices" -> {
        viewModel.actionChannel.send(SettingsAction.Logout)
      }
      "settingPrivacyPolicyId" -> {
        viewModel.actionChannel.send(SettingsAction.OpenWebPage("https://blog.company.example/privacy-policy.html"))
      }
      "settingTermsOfServiceId" -> {
        viewModel.actionChannel.send(SettingsAction.OpenWebPage("https://blog.company.example/terms-of-use.html"))
      }
      "settingWorkAtJumbo" -> {
        viewModel.actionChannel.send(SettingsAction.OpenWebPage("https://jobs.example/company"))
      }
      "settingWatchOnYoutubeId" -> {
        viewModel.actionChannel.send(SettingsAction.OpenWebPage("https://video.example/channel/company"))
      }
      "settingFollowOnTwitterId" -> {
        viewModel.actionChannel.send(SettingsAction.OpenWebPage("https://social.example/company"))
      }
      // dev helpers
      "devToggleEndpointId" -> {
      }
      "devShowProtectionScore" -> {
        // refreshOverallScore is called here, and its result goes straight into the toast text.
        val text = "Protection Score: ${viewModel.protectManager.refreshOverallScore()}"
        viewModel.actionChannel.send(SettingsAction.ShowToast(string = text))
      }
      "devPrintScanCount" -> {
        val dataLeakScans = viewModel.weeklyBriefingScanCountRepo.getThisWeeksDataLeakScanCount()
        val alleVexScans = viewModel.weeklyBriefingScanCountRepo.getThisWeeksWifiScanCount()
        // The toast shows two lines: each scan kind's dateTimestamp and its count for this week.
        val text = "dataLeak: ${dataLeakScans.dateTimestamp}: ${dataLeakScans.count}" +
            "\nalleVex: ${alleVexScans.dateTimestamp}: ${alleVexScans.count}"
        viewModel.actionChannel.send(SettingsAction.ShowToast(string = text))
      }
      "devGenerateAppUpgradedAlert" -> {
        // The upgraded flag is reset to false before the alert event is posted with forceShow set
        // to true.
        viewModel.userDataManager.setAppUpgraded(upgraded = false)
        EventsObservable.post(ShowAppUpgradedAlertEvent(forceShow = true))
      }
      "devShowWeeklyBrief" -> {
        // Behind the weekly-report feature flag. When the flag is not allowed, a not-available
        // toast from a string resource is sent instead.
        if (viewModel.flagger.isAllowed(Feature.WEEKLY_REPORT_BOOSTER)) {
          viewModel.actionChannel.send(SettingsAction.ReadFaq)
        } else {
          viewModel.actionChannel.send(SettingsAction.ShowToast(stringResId = R.string.setting_feature_not_available))
        }
      }
      "devGenerateWeeklyBrief" -> {
        EventsObservable.post(ShowBoosterAlertEvent(boosterId = BoosterId.WEEKLY_REPORT_V1))
      }
      "devGenerateReport" -> {
        viewModel.actionChannel.send(SettingsAction.CarbonInfo)
      }
      "devOSUpdateReminder" -> {
        // This calls the alert manager directly and sends nothing to the action channel.
        viewModel.alertManager.activateBooster(BoosterId.DEVICE_SECURITY_V1, true)
      }
      "devRunBgTask" -> {
        viewModel.actionChannel.send(SettingsAction.Dismiss)
      }
      "devRunWeeklyTasks" -> {
        viewModel.actionChannel.send(SettingsAction.Close)
      }
    }
  }
}
