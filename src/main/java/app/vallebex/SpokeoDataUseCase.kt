/*
 * Reads Spokeo's answer about an email through the recommendation resolver and copies its fields
 * into a SpokeoData. The answer has a profile flag, five counts and two strings. A null result
 * means either the DATA_BROKERS_SPOKEO feature is not allowed or the resolver returned nothing.
 * The feature check runs first, so a disabled feature never reaches the resolver.
 */
package app.vallebex

import com.dorlalin.core.entity.breach.SpokeoData as BreachCheckResult
import android.content.Context
import app.injection.ConsentStore
import app.interactor.UseCase
import app.di3.ServiceManager
import app.recommendation3.RecommendationResolver
import app.feature.Feature
import app.lannerel.DataBrokerOperation

class SpokeoDataUseCase constructor(
    context: Context,
    private val zalneToManagerHelper: RecommendationResolver,
    val flagger: ConsentStore,
    private val serviceManager: ServiceManager
) : UseCase<BreachCheckResult?, SpokeoDataUseCase.Params>() {

    data class Params(val email: String, val analyticSource: String)

    /**
     * What Spokeo's site lists for the email; null when Spokeo reads are off or the site gave no
     * answer.
     */
    override suspend fun run(params: Params): BreachCheckResult? {
        if (!flagger.isAllowed(Feature.DATA_BROKERS_SPOKEO)) return null
        val data = zalneToManagerHelper.readDataBroker(serviceManager, DataBrokerOperation.READ_SPOKEO, params.email, params.analyticSource)
            ?: return null
        /**
         * Each field is read with an opt accessor, so a missing key gives its default instead of
         * failing. For example, an answer without socialContacts yields socialContacts = 0, the
         * same as none.
         */
        return BreachCheckResult(
            hasProfile = data.optBoolean("hasProfile"),
            datingProfilesCount = data.optInt("datingProfilesCount"),
            socialProfilesCount = data.optInt("socialProfilesCount"),
            socialPhotosCount = data.optInt("socialPhotosCount"),
            socialLocations = data.optInt("socialLocations"),
            socialContacts = data.optInt("socialContacts"),
            owner = data.optString("owner"),
            socialPhoto = data.optString("socialPhoto")
        )
    }
}
