/*
 * Tracks the invite-friends tap, then chooses a path. With contact permission it opens the contact
 * data leak list; during an active trial it shows the share sheet; otherwise it tracks the event
 * and asks the UI to request contacts permission.
 */
package app.identity2

import com.dorlalin.core.entity.subscription.ReferralCodeType

internal suspend fun IdInsuranceCoverageViewModel.onInviteFriendsClicked() {
    val friendsType = ReferralCodeType.ID_INSURANCE_INVITE_V1.type
    analyticsManager.trackNamedPair(
        friendsType,
        args?.inviteFlow ?: "onboarding"
    )
    if (contentAccessManager.hasContactsPermission()) {
        shareChannel.send(IdInsuranceCoverageViewModel.CoverageEffect.OpenContactDataLeaksList)
    } else if (userDataManager.isTrialActive()) {
        showShareSheet()
    } else {
        analyticsManager.trackError(
            "contactPermission:jumbo",
            args?.analyticSource ?: "onboarding"
        )
        shareChannel.send(IdInsuranceCoverageViewModel.CoverageEffect.RequestContactsPermission)
    }
}
