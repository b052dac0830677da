/*
 * Runs when the invite button is tapped. It logs the tap, then shows the permission rationale if
 * needed, opens the share sheet directly when contacts access is granted, or else sends an
 * OpenShareSheet event.
 */
package app.referral

import app.referral.ReferralBonusViewModel.ReferralEvent
import com.dorlalin.core.entity.subscription.ReferralCodeType

class InviteFriendsClickedCoroutine(
    private val viewModel: ReferralBonusViewModel
) {
    suspend fun run() {
        val analyticsManager = viewModel.analyticsManager
        val entityType = ReferralCodeType.ID_INSURANCE_INVITE_V1.type
        // The source falls back to notification when arguments exist and to home otherwise, so no
        // args at all gives home.
        val source = viewModel.args?.source
            ?: if (viewModel.args?.arguments != null) "notification" else "home"
        analyticsManager.trackValuePair(entityType, source)
        if (viewModel.contentAccessManager.shouldShowPermissionRationale()) {
            viewModel.eventChannel.send(ReferralEvent.ShowPermissionRationale)
            return
        }
        if (viewModel.contentAccessManager.hasContactsPermission()) {
            viewModel.showShareSheet()
        } else {
            viewModel.analyticsManager.trackError("contactPermission:jumbo", viewModel.args?.source ?: "onboarding")
            viewModel.eventChannel.send(ReferralEvent.OpenShareSheet)
        }
    }
}
