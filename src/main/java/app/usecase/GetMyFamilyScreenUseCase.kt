/*
 * Builds the family protection screen as a stream of card events: one card for the signed-in user,
 * one per member of the family circle, and an invite card when the user has neither a family
 * circle nor a pending family invite. `performAction` always emits from the stored circle first,
 * then, when asked, refreshes from the repository and emits the whole set again. Each pass goes
 * through `emitFamilyCards`, which emits user and member cards before the invite card, so a
 * collector sees them in that order every time.
 */
package app.usecase

import android.content.Context
import account.AccountManager
import app.alerts.AlertsPolicy
import app.pvs.loading.ScopedFlowSource
import app.category.CategoryScreenEvent
import app.chat.text.getLocale
import app.riskstate.RiskState
import circle.repo.CircleRepository
import com.dorlalin.R
import com.dorlalin.circle.db.circle.Circle
import com.dorlalin.circle.networking.entities.CircleType
import com.dorlalin.core.entity.item.CategoryCardItem
import com.dorlalin.core.entity.protection.ProtectionCategory
import kotlinx.coroutines.flow.FlowCollector
import java.text.SimpleDateFormat

class GetMyFamilyScreenUseCase(
    private val context: Context,
    private val circleRepo: CircleRepository,
    private val accountManager: AccountManager,
    private val contentAccessManager: AlertsPolicy,
    private val insuranceEntitlementRepo: RiskState
) : ScopedFlowSource<Boolean, CategoryScreenEvent>() {

    /**
     * `params` true requests a network refresh after the cached cards, so the collector first gets
     * stored data quickly and then a second, fresher set of the same cards.
     */
    override suspend fun performAction(params: Boolean, emit: FlowCollector<CategoryScreenEvent>) {
        val ownCircle = circleRepo.getStoredFamilyCircle()
        emitFamilyCards(ownCircle, emit)
        // With `params` false, only the stored circle is shown.
        if (!params) return

        // The refreshed list is filtered by type again; if it has no FAMILY circle, nothing more
        // is emitted and the cached cards stand.
        val familyCircle = circleRepo.refreshCircles(CircleType.FAMILY)
            .firstOrNull { it.type == CircleType.FAMILY }
        if (familyCircle != null) emitFamilyCards(familyCircle, emit)
    }

    private suspend fun emitFamilyCards(ownCircle: Circle?, emit: FlowCollector<CategoryScreenEvent>) {
        emitCircleCards(ownCircle, emit)
        getFamilyInviteCard(emit)
    }

    /**
     * Checks if the user is able to invite anyone to a new Family plan.  Emits an [CategoryCardItem]
     * and adds an [CategoryScreenEvent.RetrievedCardItem] to [emit] if they are
     */
    private suspend fun getFamilyInviteCard(
        emit: FlowCollector<CategoryScreenEvent>
    ) {

        // The invite card is emitted only when the user owns no family circle and has not yet
        // invited anyone to one; either check returning true ends the method with nothing emitted.
        if (circleRepo.hasFamilyCircle()) return

        if (circleRepo.hasInvitedUser(CircleType.FAMILY)) return

        val cardItem = CategoryCardItem(
            id = 27,
            category = ProtectionCategory.FAMILY,
            iconRes = R.drawable.ic_my_family_invite,
            title = context.getString(R.string.family_protection_invite_title),
            subtitle = if (contentAccessManager.isUsRegion() && !insuranceEntitlementRepo.isVerified()) {
                context.getString(R.string.family_protection_invite_subtitle)
            } else {
                context.getString(R.string.family_protection_invite_subtitle_no_insurance)
            },
            ctaButtonText = context.getString(R.string.family_protection_invite_cta),
            toggleState = false
        )

        emit.emit(CategoryScreenEvent.RetrievedCardItem(cardItem))
    }

    /**
     * Emits a [CategoryCardItem] for the current user and one for each member of the
     * given circle, if it exists, to the provided emitter
     */
    private suspend fun emitCircleCards(circle: Circle?, emit: FlowCollector<CategoryScreenEvent>) {
        val configuration = context.resources.configuration
        val currentLocale = configuration.getLocale()
        // `formatter` turns parsed timestamps into a short month-and-year label in the device
        // locale.
        val formatter = SimpleDateFormat("MMM yyyy", currentLocale)
        // The quoted 'Z' is matched as plain text, not read as a zone, so times are read in the
        // formatter's default time zone; text not matching this pattern makes `parse` throw rather
        // than return null.
        val apiDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", currentLocale)
        val circleTypeFamily = CircleType.FAMILY
        // The display name falls back in order: the repository's first name for the family circle,
        // then the value saved under "user_first_name_key", then a default string resource.
        val circleName = circleRepo.getUserFirstName(circleTypeFamily)
                ?: accountManager.prefs.getString("user_first_name_key", null)
                ?: context.getString(R.string.family_plan_default_user_name)
        // A known creation time gives a "protected since" subtitle with the month and year; with
        // no creation time the plain "protected" text is used.
        var ownCardText: String = circleRepo.getUserCreatedAt(circleTypeFamily)?.let { createdAt ->
            apiDateFormatter.parse(createdAt)?.let { formatter.format(it) }?.let {
                context.getString(R.string.family_protection_protected_since, it)
            }
        } ?: context.getString(R.string.family_protection_protected)

        // The user's own card uses id 21 and is the only card here with `toggleState` true.
        val ownCardItem = CategoryCardItem(
            id = 21,
            category = ProtectionCategory.FAMILY,
            iconRes = R.drawable.ic_family_user_blank_background_badge,
            iconBadge = CategoryCardItem.IconBadge.CHECKMARK,
            title = circleName,
            subtitle = ownCardText,
            toggleState = true
        )


        emit.emit(CategoryScreenEvent.RetrievedCardItem(ownCardItem))

        // With no circle, or a circle whose `members` is null, only the user's card is emitted.
        if (circle == null) return

        val members = circle.members?: return
        var id = 0

        // Member card ids come from list position plus 5000, so the third member gets 5002;
        // `dataString` carries the member id.
        members.forEachIndexed { index, member ->
            id++
            val formattedStartDate = apiDateFormatter.parse(member.createdAt)?.let { formatter.format(it) }
            // Same subtitle rule as the user's card, applied to each member's `createdAt`.
            val subtitleString = if (formattedStartDate == null) {
                context.getString(R.string.family_protection_protected)
            } else {
                context.getString(R.string.family_protection_protected_since, formattedStartDate)
            }
            val cardItem = CategoryCardItem(
                id = index + 5000,
                category = ProtectionCategory.FAMILY,
                iconRes = R.drawable.ic_family_user_blank_background_badge,
                iconBadge = CategoryCardItem.IconBadge.CHECKMARK,
                title = member.name ?: "",
                subtitle = subtitleString,
                toggleState = false,
                dataString = member.id
            )
            emit.emit(CategoryScreenEvent.RetrievedCardItem(cardItem))
        }
    }

}
