/*
 * Turns a tapped security card into the navigation event the category view model should act on,
 * choosing by the card's numeric id and then, for some ids, by its icon badge. The universal 2FA
 * card and the contact data leaks card record an analytics event before returning. Ids not handled
 * here give null.
 */
package app.usecase

import app.analytics2.AnalyticsTracker
import app.cards.ProtectionCategoryViewModel
import app.interactor.UseCase
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.subscription.ReferralInviteType
import com.dorlalin.core.service.ServiceType

class SecurityCardMapper (
    private val analyticsManager: AnalyticsTracker
): UseCase<ProtectionCategoryViewModel.NavigationEvent?, SecurityCardMapper.Params>() {
    /**
     * `accountType` is passed on only by the universal 2FA card.
     */
    data class Params(
        val cardItem: CategoryCardItem,
        val accountType: AccountType
    )

    /**
     * Never throws for an unknown card; the `when` below falls through to null instead.
     */
    override suspend fun run(params: Params): ProtectionCategoryViewModel.NavigationEvent? {
        val actionCard = params.cardItem
        /**
         * A card has a single `iconBadge`, so at most one of these two flags is true.
         */
        val hasAttentionBadge = actionCard.iconBadge == CategoryCardItem.IconBadge.ATTENTION
        val hasCheckBadge = actionCard.iconBadge == CategoryCardItem.IconBadge.CHECKMARK

        var navigationEvent: ProtectionCategoryViewModel.NavigationEvent? = when (actionCard.id) {
            // Universal 2FA card
            8996 -> {
                // Logged before the navigation event is built, so tracking happens on every tap of
                // this card.
                analyticsManager.trackNamedPair("universal2FA", "mySecurity")
                ProtectionCategoryViewModel.NavigationEvent.VelrevanSetupScreen(params.accountType)
            }
            // Card id 0: a checkmark badge dismisses, an attention badge opens the scan screen
            // with the card's `dataString`, and any other badge or none gives `NoNavigation`,
            // unlike unknown ids, which give null.
            0 -> when {
                hasCheckBadge -> {
                    ProtectionCategoryViewModel.NavigationEvent.DismissAction2
                }
                hasAttentionBadge -> {
                    ProtectionCategoryViewModel.NavigationEvent.NavigateToJalreNexScanScreen(actionCard.dataString)
                }
                else -> ProtectionCategoryViewModel.NavigationEvent.NoNavigation
            }
            // Contact data leaks card
            21 -> {
                // Recorded on every tap of this card, whichever screen follows.
                analyticsManager.trackMessage("myIdentity")
                // A null `dataString` starts the contact scan flow; any value opens the leaks list
                // instead; both routes pass the same referral invite type.
                if (actionCard.dataString == null) {
                    ProtectionCategoryViewModel.NavigationEvent.ScanContactsFlow(ReferralInviteType.SHARE_SHEET_CONTACT_DATA_LEAKS_v1)
                } else {
                    ProtectionCategoryViewModel.NavigationEvent.ContactDataLeaksListScreen(ReferralInviteType.SHARE_SHEET_CONTACT_DATA_LEAKS_v1)
                }
            }
            // Per-service 2FA login cards
            6789 -> {
                // For each of ids 6789 to 6792, an attention badge offers the 2FA enable dialog
                // for that card's service; any other badge opens the vault for it.
                if (hasAttentionBadge) {
                    ProtectionCategoryViewModel.NavigationEvent.Show2faEnableDialog(ServiceType.TWITTER)
                } else {
                    ProtectionCategoryViewModel
                        .NavigationEvent.NavigateToVault(ServiceType.TWITTER)
                }
            }
            6790 -> {
                if (hasAttentionBadge) {
                    ProtectionCategoryViewModel.NavigationEvent.Show2faEnableDialog(ServiceType.INSTAGRAM)
                } else {
                    ProtectionCategoryViewModel
                        .NavigationEvent.NavigateToVault(ServiceType.INSTAGRAM)
                }
            }
            6791 -> {
                if (hasAttentionBadge) {
                    ProtectionCategoryViewModel.NavigationEvent.Show2faEnableDialog(ServiceType.LINKEDIN)
                } else {
                    ProtectionCategoryViewModel
                        .NavigationEvent.NavigateToVault(ServiceType.LINKEDIN)
                }
            }
            6792 -> {
                if (hasAttentionBadge) {
                    ProtectionCategoryViewModel.NavigationEvent.Show2faEnableDialog(ServiceType.GOOGLE)
                } else {
                    ProtectionCategoryViewModel.NavigationEvent.NavigateToVault(ServiceType.GOOGLE)
                }
            }
            else -> null
        }
        /**
         * Null means no event matched, for example a member card whose id is 5000 or more.
         */
        return navigationEvent
    }
}
