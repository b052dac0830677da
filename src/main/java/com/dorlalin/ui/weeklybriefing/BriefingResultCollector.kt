/*
 * Turns each event from the briefing-completed view model into a navigation step, a scheduled
 * reminder or the rating dialog, always acting through the given fragment. Not-helpful feedback
 * schedules a survey reminder and opens the survey. Helpful feedback schedules a longer reminder,
 * then either shows the rating dialog or leaves the screen. The dialog check reads the fragment's
 * flagger and a migrated shared-preferences file. The booster events each navigate with an action
 * built from the event's own data.
 */
package com.dorlalin.ui.weeklybriefing

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import androidx.navigation.ActionOnlyNavDirections
import app.ui.navigation.ToNotificationsEducation as DeviceScanNavigationAction
import app.briefing.ui.DeviceSecurityAction
import app.briefing.ui.JumboRatingDismissListener
import app.briefing.ui.ReviewEmailLeakAction
import app.briefing.ui.TorriNixBoosterAction as ToTorriNixBoosterAction
import app.briefing3.BriefingCompletedViewModel
import app.chat.text.PreferencesMigrator
import app.injection.ConsentStore
import app.nav.navigate
import app.boosters.ToSollaLioReview
import com.dorlalin.R
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.receiver.SchedulerBroadcastReceiver
import com.dorlalin.ui.JumboRatingDialogFragment
import app.feature.Feature
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector

class BriefingResultCollector(private val fragment: BriefingCompletedFragment) :
    FlowCollector<BriefingCompletedViewModel.BriefingCompletedEvent> {
    override suspend fun emit(value: BriefingCompletedViewModel.BriefingCompletedEvent) {
        when (value) {
            BriefingCompletedViewModel.BriefingCompletedEvent.Dismissed -> fragment.navigateBackToOrigin()
            BriefingCompletedViewModel.BriefingCompletedEvent.NotHelpfulFeedback -> {
                // The reminder is scheduled before navigating, 14 days ahead (1,209,600,000 ms),
                // under the key "showReviewSurvey".
                SchedulerBroadcastReceiver.ReminderAlarmScheduler.scheduleAlarm(
                    fragment.requireContext(),
                    "showReviewSurvey",
                    TimeUnit.DAYS.toMillis(14)
                )
                fragment.navigate(ActionOnlyNavDirections(R.id.to_survey))
            }
            BriefingCompletedViewModel.BriefingCompletedEvent.HelpfulFeedback -> {
                // Same alarm mechanism with a 28-day delay (2,419,200,000 ms) under the key
                // "showRateJumbo"; it is scheduled whether or not the dialog appears.
                SchedulerBroadcastReceiver.ReminderAlarmScheduler.scheduleAlarm(
                    fragment.requireContext(),
                    "showRateJumbo",
                    TimeUnit.DAYS.toMillis(28)
                )

                // Returns true when the force-show feature is allowed; otherwise returns true only
                // when no rating was submitted and the stored delay date is either unset or
                // already reached.
                fun canShowDialog(context: Context, featureFlagger: ConsentStore): Boolean {
                    var showRatingDialog =
                        featureFlagger.isAllowed(Feature.JUMBO_RATING_DIALOG_FORCE_SHOW)
                    if (!showRatingDialog) { // Skip the following checks when force show is used
                        val sharedPreferences: SharedPreferences =
                            context.getSharedPreferences("alerts_prefs_v2", MODE_PRIVATE)
                        // Migration runs only when the stored marker is not "_v2", which includes
                        // the case where the marker key is absent, so the reads below use migrated
                        // values.
                        if (sharedPreferences.getString("last_migrated_version_key", "") != "_v2") {
                            try {
                                PreferencesMigrator.migratePreferences(
                                    "alerts_prefs_v2",
                                    sharedPreferences,
                                    context,
                                    false
                                )
                            } catch (e: Exception) {
                            }
                        }
                        showRatingDialog =
                            !sharedPreferences.getBoolean("JumboRatingDialog.submitted_rating", false)
                        if (showRatingDialog) {
                            val delayDate = sharedPreferences.getLong("JumboRatingDialog.delay_date", -1)
                            // A delay date of -1 means none was stored, so the dialog is allowed;
                            // for example, a delay date one hour from now gives false until that
                            // hour passes.
                            showRatingDialog = delayDate == -1L || Date().time >= delayDate
                        }
                    }
                    return showRatingDialog
                }

                val showRatingDialog =
                    canShowDialog(fragment.requireContext(), fragment.flagger)

                // When the dialog cannot be shown, the screen is left at once, so feedback always
                // ends in either the dialog or navigation.
                if (showRatingDialog) {
                    val rate = JumboRatingDialogFragment()
                    // The listener is set before show so it is already in place when the dialog is
                    // displayed.
                    rate.listener = JumboRatingDismissListener(fragment)
                    rate.show(
                        fragment.childFragmentManager, "JumboRatingDialog"
                    )
                } else {
                    fragment.navigateBackToOrigin()
                }
            }
            is BriefingCompletedViewModel.BriefingCompletedEvent.OpenDeviceSecurityBooster -> {
                // The booster id is fixed here rather than taken from the event, and
                // autoLaunchUpdateDevice is false.
                fragment.navigate(
                    DeviceSecurityAction(
                        boosterId = BoosterId.DEVICE_SECURITY_V1, autoLaunchUpdateDevice = false
                    )
                )
            }
            is BriefingCompletedViewModel.BriefingCompletedEvent.OpenReviewEmailLeakBooster
            -> fragment.navigate(
                ReviewEmailLeakAction(
                    email = value.email,
                    analyticSource = null
                )
            )
            is BriefingCompletedViewModel.BriefingCompletedEvent.OpenReviewSingleDataLeakBooster -> {
                fragment.navigate(ToTorriNixBoosterAction(value.boosterId))
            }
            is BriefingCompletedViewModel.BriefingCompletedEvent.OpenUnsecuredWifiBooster -> {
                fragment.navigate(
                    ToSollaLioReview(
                        ssid = value.ssid,
                    )
                )
            }
            is BriefingCompletedViewModel.BriefingCompletedEvent.OpenPushNotificationBooster -> {
                fragment.navigate(
                    DeviceScanNavigationAction(
                        false,
                        false
                    )
                )
            }
        }
    }

}
