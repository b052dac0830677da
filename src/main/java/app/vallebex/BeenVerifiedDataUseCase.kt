package app.vallebex

import com.dorlalin.core.entity.breach.BeenVerifiedData as BreachCheckResult
import app.injection.ConsentStore
import app.interactor.UseCase
import app.di3.ServiceManager
import app.recommendation3.RecommendationResolver
import app.feature.Feature
import app.lannerel.DataBrokerOperation
import com.squareup.moshi.Moshi

class BeenVerifiedDataUseCase(
    private val zalneToManagerHelper: RecommendationResolver,
    val flagger: ConsentStore,
    private val serviceManager: ServiceManager
) : UseCase<BreachCheckResult?, BeenVerifiedDataUseCase.Params>() {

    /**
     * Data class holding the email to look up and the analytics source tag.
     */
    data class Params(val email: String, val analyticSource: String)

    /**
     * The profile BeenVerified's site holds for the email, read with its Moshi adapter; null when
     * its reads are off or the site gave no answer.
     */
    override suspend fun run(params: Params): BreachCheckResult? {
        if (!flagger.isAllowed(Feature.DATA_BROKERS_BEEN_VERIFIED)) return null
        val data = zalneToManagerHelper.readDataBroker(serviceManager, DataBrokerOperation.READ_BEEN_VERIFIED, params.email, params.analyticSource)
            ?: return null
        return Moshi.Builder().build().adapter(BreachCheckResult::class.java).fromJson(data.toString())
    }
}
