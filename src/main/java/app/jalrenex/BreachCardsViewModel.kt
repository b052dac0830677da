package app.jalrenex

import app.model.ContactDataLeakItem
import app.interactor.UseCase
import app.circle.GetCircleUseCase

class BreachCardsViewModel(
    getDataBreachesSearchCards: JalreNexSearchViewModel,
    getTeamBreachesCardUseCase: GetCircleUseCase
) : UseCase<BreachCardsViewModel.Params, List<BreachCard?>>() {

    /**
     * Unlike the search Params, the query here is required. The contact item may be null.
     */
    data class Params(
        val query: String,
        val isManualSearch: Boolean,
        val contactDataLeakItem: ContactDataLeakItem?
    )

    override suspend fun run(params: Params?): List<BreachCard?> {
        return emptyList()
    }

}
