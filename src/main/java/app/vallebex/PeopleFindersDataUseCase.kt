package app.vallebex

import app.injection.ConsentStore
import app.interactor.UseCase
import app.di3.ServiceManager
import app.recommendation3.RecommendationResolver

class PeopleFindersDataUseCase(
    zalneToManagerHelper: RecommendationResolver,
    val flagger: ConsentStore,
    serviceManager: ServiceManager
) : UseCase<PeopleFindersDataUseCase.Params, BreachCheckResult?>() {

    /**
     * Data class holding the email to look up and the analytics source tag.
     */
    data class Params(val email: String, val analyticSource: String)

    override suspend fun run(params: Params): BreachCheckResult? {
        return null
    }
}
