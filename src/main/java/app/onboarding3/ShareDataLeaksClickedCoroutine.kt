/*
 * Handles a share click on the contact data-leaks list. It logs a screen action, builds the share
 * text and logs the invite as sent. Then, if some app can resolve the share intent, it asks the
 * view through the view model's event channel to show a chooser. The analytics invite type depends
 * on the active flow, checked family first and then team. Only the team flow wraps the referral
 * link in a region-specific message with the stored team breach count; every other flow shares the
 * bare link.
 */
package app.onboarding3

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.chat.text.IntentHelper
import com.dorlalin.R
import com.dorlalin.core.entity.subscription.ReferralCodeType
import kotlinx.coroutines.launch

internal class ShareDataLeaksClickedCoroutine(
    private val viewModel: ContactsDataLeaksListViewModel
) {
    suspend fun run(): Unit = with(viewModel) {
        analyticsManager.logScreenAction(
            inviteType = when {
                isMyFamilyFlow() -> ReferralCodeType.CIRCLE_FAMILY_INVITE_V2.type
                isMyTeamFlow() -> ReferralCodeType.MY_TEAM_V1.type
                else -> ReferralCodeType.CONTACT_DATA_LEAKS_IMPORT_V1.type
            },
            source = args?.analyticSource ?: "onboarding"
        )

        val appContext = context

        val body = if (isMyTeamFlow().not()) {
            getReferralLink("", null, getInviteType("shareSheet", false))
        } else {
            val messageResId = if (contentAccessManager.isUsRegion()) {
                R.string.contact_data_leaks_my_team_sms_us_text
            } else {
                R.string.contact_data_leaks_my_team_sms_not_us_text
            }
            // A missing stored team breaches record or company gives a count of 0.
            appContext.getString(
                messageResId,
                circleRepo.getStoredTeamBreaches()?.company?.breachCount ?: 0,
                getReferralLink("", null, getInviteType("shareSheet", false))
            )
        }

        val sharingIntent = IntentHelper.createWhatsAppIntent(null, null, body)
        analyticsManager.trackInviteSent(
            null,
            getInviteType("shareSheet", false).type,
            args?.inviteSource ?: "onboarding",
            "shareLink",
            "shareSheet"
        )

        // The invite is logged before this check, so it is recorded even when no app can handle
        // the intent and no chooser is shown.
        if (!IntentHelper.canResolveIntent(appContext, sharingIntent)) {
            return@with
        }
        // In the default flow the chooser has a null title.
        val dialogTitle = when {
            isMyFamilyFlow() -> appContext.getString(R.string.share_circle_label)
            isMyTeamFlow() -> appContext.getString(R.string.share_my_team_label)
            else -> null
        }

        // The send is launched separately, so run returns without waiting for it.
        viewModelScope.launch {
            eventChannel.send(
                ContactsDataLeaksListViewModel.ViewEvent.SendContactDataLeakIntent(
                    Intent.createChooser(sharingIntent, dialogTitle),
                    contactDataLeakItem = null,
                    inviteMedium = "shareSheet",
                    inviteSource = "shareLink"
                )
            )
        }
    }
}
