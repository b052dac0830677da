package app.vallebex

import com.dorlalin.core.entity.breach.PeopleFindersData as BreachCheckResult
import app.injection.ConsentStore
import app.interactor.UseCase
import app.di3.ServiceManager
import app.recommendation3.RecommendationResolver

class PeopleFindersDataUseCase(
    zalneToManagerHelper: RecommendationResolver,
    val flagger: ConsentStore,
    serviceManager: ServiceManager
) : UseCase<BreachCheckResult?, PeopleFindersDataUseCase.Params>() {

    /**
     * Data class holding the email to look up and the analytics source tag.
     */
    data class Params(val email: String, val analyticSource: String)

    override suspend fun run(params: Params): BreachCheckResult? {
        return null
    }
}
