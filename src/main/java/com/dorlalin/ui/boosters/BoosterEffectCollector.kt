/*
 * Maps each destination event from the notification education view model to a fragment action.
 * These are finishing the booster with optional results, showing a permission-denied dialog,
 * opening another booster or review screen, or skipping to the weekly briefing. The fragment's nav
 * args and stack id decide what results are sent and whether the pop is inclusive. The fragment's
 * injected dialogHelper supplies only the context for the dialog strings.
 */
package com.dorlalin.ui.boosters

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.ActionOnlyNavDirections
import app.boosters.NotificationEducationRefreshAction
import app.boosters.ToDeviceSecurity as ToDeviceSecurityDirections
import app.boosters.ToReviewEmailLeakBooster as ToReviewEmailLeakBoosterDirections
import app.boosters.ToTorriNixBooster as ToTorriNixBoosterDirections
import app.briefing.ui.ToSollaLioReviewAction as ToSollaLioReviewDirections
import app.nav.navigate
import app.nav.popBackStackWithResultRoot
import app.nav.getStackId
import boosters.aldario.NotificationEducationViewModel
import com.dorlalin.R
import com.dorlalin.core.entity.boosters.BoosterId
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.dialog.NegativeDismissListener
import kotlinx.coroutines.flow.FlowCollector

class BoosterEffectCollector(private val fragment: NotificationEducationBoosterFragment) : FlowCollector<NotificationEducationViewModel.BoosterDestination> {
    override suspend fun emit(value: NotificationEducationViewModel.BoosterDestination) {
        when (value) {
            is NotificationEducationViewModel.BoosterDestination.Continue -> {
                // During onboarding the purchase flow also gets told whether the trial was taken
                val results = if (fragment.args.isInOnboarding) {
                    // For example, with isInOnboarding true and isFreeTrialVariant false,
                    // purchase_skipped is true here, and the pop bundle below carries skipped true
                    // and success false.
                    fragment.setFragmentResult("purchase_request", bundleOf(
                        "purchase_result" to 432,
                        "purchase_skipped" to !fragment.args.isFreeTrialVariant)
                    )
                    bundleOf("com.dorlalin.extra.skipped" to !fragment.args.isFreeTrialVariant,
                        "com.dorlalin.extra.success" to fragment.args.isFreeTrialVariant)
                } else {
                    // Outside onboarding the pop carries no result bundle.
                    null
                }
                // inclusive is true when the fragment was reached through MainToBooster or
                // HomeToBooster, or during onboarding; otherwise it is false.
                fragment.popBackStackWithResultRoot(
                    results,
                    inclusive = fragment.getStackId() == "MainToBooster" || fragment.getStackId() == "HomeToBooster" || fragment.args.isInOnboarding
                )
            }
            is NotificationEducationViewModel.BoosterDestination.PermissionDenied -> {
                val dialogHelper = fragment.dialogHelper
                val activity = fragment.requireActivity()
                val dismissListener = NotificationEducationRefreshAction(fragment)
                val context = dialogHelper.context
                // Title and message come from the notification-permission-denied strings, and the
                // okay label fills the fourth slot. NotificationEducationRefreshAction, wrapped in
                // NegativeDismissListener, acts as the dismiss listener, and the dialog is shown
                // from the activity rather than the fragment.
                val dialogParams = JumboDialogFragment.Builder(
                    context.getString(R.string.alert_notification_permission_denied_title),
                    context.getString(R.string.alert_notification_permission_denied_message),
                    null,
                    context.getString(R.string.dialog_okay_label),
                    false,
                    false,
                    NegativeDismissListener(dismissListener),
                    false,
                    false
                )
                dialogParams.showFromActivity(activity)
            }
            is NotificationEducationViewModel.BoosterDestination.OpenDeviceSecurityBooster -> fragment.navigate(ToDeviceSecurityDirections(BoosterId.DEVICE_SECURITY_V1, false))
            is NotificationEducationViewModel.BoosterDestination.OpenReviewEmailLeakBooster -> fragment.navigate(directions = ToReviewEmailLeakBoosterDirections(value.email, null))
            is NotificationEducationViewModel.BoosterDestination.OpenReviewSingleDataLeakBooster -> fragment.navigate(ToTorriNixBoosterDirections(value.breachId))
            is NotificationEducationViewModel.BoosterDestination.OpenUnsecuredWifiBooster -> fragment.navigate(ToSollaLioReviewDirections(0, value.ssid, null, null))
            is NotificationEducationViewModel.BoosterDestination.Skip -> {
                // An action-only direction, so the weekly briefing is opened without arguments.
                fragment.navigate(ActionOnlyNavDirections(R.id.to_weekly_briefing))
            }
        }
    }
}
