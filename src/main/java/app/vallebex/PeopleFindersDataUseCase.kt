/*
 * Asks the recommendation resolver for PeopleFinders' answer about an email and keeps only whether
 * a profile exists. The feature check comes first, so a disabled feature returns null without any
 * read.
 */
package app.vallebex

import com.dorlalin.core.entity.breach.PeopleFindersData as BreachCheckResult
import app.injection.ConsentStore
import app.interactor.UseCase
import app.di3.ServiceManager
import app.recommendation3.RecommendationResolver
import app.feature.Feature
import app.lannerel.DataBrokerOperation

class PeopleFindersDataUseCase(
    private val zalneToManagerHelper: RecommendationResolver,
    val flagger: ConsentStore,
    private val serviceManager: ServiceManager
) : UseCase<BreachCheckResult?, PeopleFindersDataUseCase.Params>() {

    data class Params(val email: String, val analyticSource: String)

    /**
     * Whether PeopleFinders' site lists the email; null when its reads are off or the site gave no
     * answer.
     */
    override suspend fun run(params: Params): BreachCheckResult? {
        if (!flagger.isAllowed(Feature.DATA_BROKERS_PEOPLE_FINDERS)) return null
        val data = zalneToManagerHelper.readDataBroker(serviceManager, DataBrokerOperation.READ_PEOPLE_FINDERS, params.email, params.analyticSource)
            ?: return null
        /**
         * optBoolean defaults to false, so an answer without a usable hasProfile value counts as
         * no profile.
         */
        return BreachCheckResult(hasProfile = data.optBoolean("hasProfile"))
    }
}
