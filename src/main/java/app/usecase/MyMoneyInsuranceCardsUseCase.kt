/*
 * Builds money-category cards and emits them through the collector in a fixed order, but only for
 * the US region. The first card is always an invite card, whose texts depend on whether the risk
 * state is verified. An insurance card follows when availability is REGISTER or ACTIVE. When the
 * identity restoration feature is on, a restoration card for the same two states comes last.
 * performAction just delegates to emitCards, and availability is resolved once so both when blocks
 * branch on the same value.
 */
package app.usecase

import android.content.Context
import app.alerts.AlertsPolicy
import app.pvs.loading.ScopedFlowSource
import app.category.CategoryScreenEvent
import app.feature.Feature
import app.interactor.UseCase
import app.riskstate.RiskState
import com.dorlalin.R
import com.dorlalin.core.entity.soltaVel.InsuranceAvailability
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.protection.ProtectionCategory
import kotlinx.coroutines.flow.FlowCollector

/**
 * The alerts policy supplies the region, the insurance availability and feature flags. The risk
 * state supplies the verification flag and the label shown in the insurance texts, and the context
 * resolves every string resource.
 */
class MyMoneyInsuranceCardsUseCase(
    private val context: Context,
    private val contentAccessManager: AlertsPolicy,
    private val insuranceEntitlementRepo: RiskState
) : ScopedFlowSource<UseCase.None, CategoryScreenEvent>() {
    /**
     * Example: US region, verified, ACTIVE, feature on gives three emits in order: the
     * already-invited card with id 2, the active insurance card with id 1 and a checkmark, and the
     * restoration card with id 3002 and a checkmark. With the feature off the same case stops
     * after two emits.
     */
    suspend fun emitCards(collector: FlowCollector<CategoryScreenEvent>) {
        // Returning here, before any emit, means collectors outside the US see no money cards at
        // all.
        if (!contentAccessManager.isUsRegion()) {
            return
        }
        // Read once and reused by both when blocks below, so the insurance card and the
        // restoration card always come from the same availability value.
        val insuranceAvailability = contentAccessManager.resolveInsuranceAvailability()
        // This one flag picks between two full sets of strings for the invite card's title, body
        // and CTA.
        val alreadyInvited = insuranceEntitlementRepo.isVerified
        // The invite card with id 2 is built and emitted whatever the availability, so even
        // NOT_AVAILABLE still yields this one card.
        val inviteCard = CategoryCardItem(
            id = 2,
            category = ProtectionCategory.MONEY,
            title = context.getString(
                if (alreadyInvited) {
                    R.string.my_money_already_invited_title
                } else {
                    R.string.my_money_invite_title
                }
            ),
            subtitle = context.getString(
                if (alreadyInvited) {
                    R.string.my_money_already_invited_body
                } else {
                    R.string.my_money_invite_body
                }
            ),
            ctaButtonText = context.getString(
                if (alreadyInvited) {
                    R.string.my_money_already_invited_cta
                } else {
                    R.string.my_money_invite_cta
                }
            ),
            ctaButtonColor = R.color.interface_background_tertiary,
            ctaButtonTextColor = R.color.action_text
        )
        // Emitted before the insurance card, which fixes the order the collector receives: invite
        // first, then insurance, then restoration.
        collector.emit(
            CategoryScreenEvent.RetrievedCardItem(inviteCard)
        )
        when (insuranceAvailability) {
            InsuranceAvailability.REGISTER -> {
                // The unactivated card uses an attention badge and the activate icon. The label
                // fills the subtitle, and the card has a primary and a secondary CTA.
                val coveredCard = CategoryCardItem(
                    id = 1,
                    category = ProtectionCategory.MONEY,
                    iconRes = R.drawable.ic_insurance_badge_activate,
                    iconBadge = CategoryCardItem.IconBadge.ATTENTION,
                    title = context.getString(R.string.my_money_insurance_card_unactivated_title),
                    subtitle = context.getString(
                        R.string.my_money_insurance_card_unactivated_body,
                        insuranceEntitlementRepo.label
                    ),
                    ctaButtonText = context.getString(R.string.my_money_insurance_card_unactivated_primary_cta),
                    secondaryCtaButtonText = context.getString(R.string.my_money_insurance_card_secondary_cta),
                    ctaButtonColor = R.color.blue_medium,
                    ctaButtonTextColor = R.color.white,
                    secondaryCtaButtonColor = R.color.interface_background,
                    secondaryCtaButtonTextColor = R.color.primary_text
                )
                // This card shares id 1 with the ACTIVE card, but only one branch runs per call,
                // so at most one id-1 card is emitted.
                collector.emit(CategoryScreenEvent.RetrievedCardItem(coveredCard))
            }

            InsuranceAvailability.ACTIVE -> {
                // The label is read once because it is formatted into both the title and the
                // subtitle.
                val label = insuranceEntitlementRepo.label
                val coveredCard = CategoryCardItem(
                    id = 1,
                    category = ProtectionCategory.MONEY,
                    iconRes = R.drawable.ic_insurance_badge,
                    iconBadge = CategoryCardItem.IconBadge.CHECKMARK,
                    title = context.getString(R.string.id_insurance_x_card_active_title, label),
                    subtitle = context.getString(R.string.my_money_insurance_card_activated_body, label),
                    ctaButtonText = context.getString(R.string.my_money_insurance_card_activated_primary_cta),
                    secondaryCtaButtonText = context.getString(R.string.my_money_insurance_card_secondary_cta),
                    ctaButtonColor = R.color.blue_medium,
                    ctaButtonTextColor = R.color.white,
                    secondaryCtaButtonColor = R.color.interface_background,
                    secondaryCtaButtonTextColor = R.color.primary_text
                )
                collector.emit(CategoryScreenEvent.RetrievedCardItem(coveredCard))
            }

            // No insurance card is emitted, so only the invite card has gone out so far.
            InsuranceAvailability.NOT_AVAILABLE -> {
            }
        }
        // The feature check comes after the insurance cards, so the restoration card, when
        // present, is always last.
        if (contentAccessManager.featureManager.isEnabled(Feature.IDENTITY_RESTORATION_US)) {
            when (insuranceAvailability) {
                // The inactive restoration card has no badge, uses the inactive subtitle and CTA,
                // and has only one CTA, unlike the insurance cards.
                InsuranceAvailability.REGISTER -> {
                    collector.emit(
                        CategoryScreenEvent.RetrievedCardItem(
                            CategoryCardItem(
                                id = 3002,
                                category = ProtectionCategory.MONEY,
                                iconRes = R.drawable.ic_id_restoration_badge_blue,
                                iconBadge = CategoryCardItem.IconBadge.NONE,
                                title = context.getString(R.string.my_money_id_restoration_title),
                                subtitle = context.getString(R.string.my_money_id_restoration_inactive_subtitle),
                                ctaButtonText = context.getString(R.string.my_money_id_restoration_inactive_cta),
                                ctaButtonColor = R.color.blue_medium,
                                ctaButtonTextColor = R.color.white,)
                        )
                    )
                }

                // The same id 3002 as the inactive card, but with a checkmark badge and the active
                // subtitle and CTA.
                InsuranceAvailability.ACTIVE -> {
                    collector.emit(
                        CategoryScreenEvent.RetrievedCardItem(
                            CategoryCardItem(
                                id = 3002,
                                category = ProtectionCategory.MONEY,
                                iconRes = R.drawable.ic_id_restoration_badge_blue,
                                iconBadge = CategoryCardItem.IconBadge.CHECKMARK,
                                title = context.getString(R.string.my_money_id_restoration_title),
                                subtitle = context.getString(R.string.my_money_id_restoration_active_subtitle),
                                ctaButtonText = context.getString(R.string.my_money_id_restoration_active_cta),
                                ctaButtonColor = R.color.blue_medium,
                                ctaButtonTextColor = R.color.white,)
                        )
                    )
                }

                // No restoration card is emitted for NOT_AVAILABLE even with the feature on.
                InsuranceAvailability.NOT_AVAILABLE -> {
                }
            }
        }
    }

    /**
     * The state is ignored, and all emission happens in emitCards.
     */
    override suspend fun performAction(state: UseCase.None, collector: FlowCollector<CategoryScreenEvent>) {
        emitCards(collector)
    }
}
