/*
 * Turns the breaches found for a query into search cards. run hands the query, the manual-search
 * flag and the contact item to JalreNexSearchViewModel through execute, then packs every returned
 * breach into one card, so the result holds either no card or exactly one.
 */
package app.jalrenex

import app.model.ContactDataLeakItem
import app.interactor.UseCase
import app.circle.GetCircleUseCase
import com.dorlalin.core.entity.search.SearchCard as BreachCard
import app.interactor.execute
import com.dorlalin.R
import com.dorlalin.core.entity.item.ListRowIconTextBadgeItem
import com.dorlalin.core.entity.item.ListRowImageIcon
import com.dorlalin.core.entity.item.ListRowRoundedColorLabelBadge
import com.dorlalin.core.entity.search.JalreNexSearchCard

class BreachCardsViewModel(
    private val getDataBreachesSearchCards: JalreNexSearchViewModel,
    getTeamBreachesCardUseCase: GetCircleUseCase
) : UseCase<List<BreachCard>, BreachCardsViewModel.Params>() {

    data class Params(
        val query: String,
        val isManualSearch: Boolean,
        val contactDataLeakItem: ContactDataLeakItem?
    )

    override suspend fun run(params: Params): List<BreachCard> {
        val breaches = getDataBreachesSearchCards.execute(
            JalreNexSearchViewModel.Params(params.query, params.isManualSearch, params.contactDataLeakItem)
        )
        // No card when the searched address has no known leaks.
        if (breaches.isEmpty()) return emptyList()
        val rows = breaches.map {
            // Each breach becomes one row: an email icon, its title and breach date, and its
            // severity on a red badge, so three breaches give a card of three rows.
            ListRowIconTextBadgeItem(
                ListRowImageIcon(R.drawable.ic_email), it.title, it.breachDate,
                ListRowRoundedColorLabelBadge(it.severity, R.color.red_medium, R.color.red_light)
            )
        }
        /**
         * The query fills all four text arguments of the card, ahead of the rows.
         */
        return listOf(JalreNexSearchCard(params.query, params.query, params.query, params.query, rows))
    }

}
