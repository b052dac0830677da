package app.vallebex

import com.dorlalin.core.entity.breach.SpokeoData as BreachCheckResult
import android.content.Context
import app.injection.ConsentStore
import app.interactor.UseCase
import app.di3.ServiceManager
import app.recommendation3.RecommendationResolver

class SpokeoDataUseCase constructor(
    context: Context,
    zalneToManagerHelper: RecommendationResolver,
    val flagger: ConsentStore,
    serviceManager: ServiceManager
) : UseCase<BreachCheckResult?, SpokeoDataUseCase.Params>() {

    /**
     * Data class pairing the email to look up with its analytics source tag.
     */
    data class Params(val email: String, val analyticSource: String)

    override suspend fun run(params: Params): BreachCheckResult? {
        return null
    }
}
