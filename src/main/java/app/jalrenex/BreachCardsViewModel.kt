package app.jalrenex

import app.model.ContactDataLeakItem
import app.interactor.UseCase
import app.circle.GetCircleUseCase
import com.dorlalin.core.entity.search.SearchCard as BreachCard

class BreachCardsViewModel(
    getDataBreachesSearchCards: JalreNexSearchViewModel,
    getTeamBreachesCardUseCase: GetCircleUseCase
) : UseCase<List<BreachCard>, BreachCardsViewModel.Params>() {

    /**
     * Unlike the search Params, the query here is required. The contact item may be null.
     */
    data class Params(
        val query: String,
        val isManualSearch: Boolean,
        val contactDataLeakItem: ContactDataLeakItem?
    )

    override suspend fun run(params: Params): List<BreachCard> {
        return emptyList()
    }

}
