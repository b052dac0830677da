/*
 * Handles a tap on the family call-to-action card and returns a navigation event only for card id
 * 27. With contacts permission, the user goes to the contact data-leaks list. Otherwise, during an
 * active trial, a system share chooser is built around a referral link. In every other case, a
 * contacts-permission error is tracked and the denied screen is shown.
 */
package app.usecase

import android.content.Context
import android.content.Intent
import app.alerts.AlertsPolicy
import app.analytics2.AnalyticsTracker
import app.cards.ProtectionCategoryViewModel.NavigationEvent
import app.chat.text.IntentHelper
import app.interactor.UseCase
import app.service.ServiceController
import com.dorlalin.R
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.subscription.ReferralInviteType
import app.interactor.execute

class OnMyFamilyCtaClickedUseCase(
    private val context: Context,
    private val analyticsManager: AnalyticsTracker,
    private val contentAccessManager: AlertsPolicy,
    private val getReferralInviteUrlUseCase: GetReferralInviteUrlUseCase,
    private val userDataManager: ServiceController
) : UseCase<NavigationEvent?, CategoryCardItem>() {

    override suspend fun run(params: CategoryCardItem): NavigationEvent? {
        // Every other card id returns null, so the tap triggers nothing here.
        val event = when (params.id) {
            27 -> {
                when {
                    // Permission is checked first, so an active trial matters only when contacts
                    // access is missing.
                    contentAccessManager.hasContactsPermission() -> {
                        NavigationEvent.ContactDataLeaksListScreen(ReferralInviteType.SHARE_SHEET_CIRCLE_INVITE)
                    }
                    // The referral link is fetched before the chooser is built, so this branch
                    // suspends on GetReferralInviteUrlUseCase.
                    userDataManager.isTrialActive() -> {
                        //Show OS share intent
                        NavigationEvent.ShowContactsReferralLink(
                            Intent.createChooser(
                                IntentHelper.createWhatsAppIntent(
                                    celNumber = null, email = null, message = getReferralLink()
                                ),
                                context.getString(R.string.share_circle_label)
                            ),
                            referralScreenName = "myFamily"
                        )
                    }
                    else -> {
                        analyticsManager.trackError("contactPermission:appvendor", "myFamily")
                        //Show Contact Permission Denied Screen
                        NavigationEvent.ContactPermissionDeniedAction
                    }
                }
            }
            else -> null
        }
        return event
    }

    private suspend fun getReferralLink(): String {
        // Requests a share-sheet circle invite link with no second argument; a null result is
        // replaced by a fixed download address.
        val referralLink = getReferralInviteUrlUseCase.execute(
            GetReferralInviteUrlUseCase.ReferralParams(
                ReferralInviteType.SHARE_SHEET_CIRCLE_INVITE,
                null
            )
        ) ?: "https://download.appvendor.example"
        return referralLink
    }
}
