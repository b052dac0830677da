/*
 * Maps a tapped category card to the navigation event it should trigger, or to null when the tap
 * should do nothing. Two card ids depend on the insurance availability that AlertsPolicy reports,
 * and on its alert check when the user still has to register. One other id opens the referral
 * screen.
 */
package app.usecase

import app.alerts.AlertsPolicy
import app.cards.ProtectionCategoryViewModel
import app.interactor.UseCase
import com.dorlalin.core.entity.soltaVel.InsuranceAvailability
import com.dorlalin.core.entity.item.CategoryCardItem

class CardActionResolver(

    private val contentAccessManager: AlertsPolicy
) : UseCase<ProtectionCategoryViewModel.NavigationEvent?, Any?>() {
    override suspend fun run(params: Any?): ProtectionCategoryViewModel.NavigationEvent? {
        // params must be a CategoryCardItem; any other value throws ClassCastException before any
        // lookup.
        val cardItem = params as CategoryCardItem
        return when (cardItem.id) {
            1 -> {
                when (contentAccessManager.resolveInsuranceAvailability()) {
                    InsuranceAvailability.ACTIVE -> ProtectionCategoryViewModel.NavigationEvent.InsuranceActivateDestination
                    // REGISTER splits on shouldShowAlert: true sends the user to registration,
                    // false to the no-access screen.
                    InsuranceAvailability.REGISTER -> {
                        if (contentAccessManager.shouldShowAlert()) {
                            ProtectionCategoryViewModel.NavigationEvent.RegisterDestination
                        } else {
                            ProtectionCategoryViewModel.NavigationEvent.InsuranceNoAccessDestination
                        }
                    }

                    // NOT_AVAILABLE yields null, so the card tap leads nowhere.
                    InsuranceAvailability.NOT_AVAILABLE -> null
                }
            }

            2 -> ProtectionCategoryViewModel.NavigationEvent.ReferralBonusScreen("myMoney:shareCard")
            // Same availability rules as id 1; only the ACTIVE destination differs.
            3002 -> {
                when (contentAccessManager.resolveInsuranceAvailability()) {
                    InsuranceAvailability.ACTIVE -> ProtectionCategoryViewModel.NavigationEvent.ActiveInsuranceDestination
                    InsuranceAvailability.REGISTER -> {
                        if (contentAccessManager.shouldShowAlert()) {
                            ProtectionCategoryViewModel.NavigationEvent.RegisterDestination
                        } else {
                            ProtectionCategoryViewModel.NavigationEvent.InsuranceNoAccessDestination
                        }
                    }

                    InsuranceAvailability.NOT_AVAILABLE -> null
                }
            }

            else -> null
        }

    }
}
