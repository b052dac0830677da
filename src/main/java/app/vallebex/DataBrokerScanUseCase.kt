package app.vallebex

import app.analytics2.AnalyticsTracker
import app.injection.ConsentStore
import app.interactor.UseCase

/**
 * Each scan is described by an Args of the email and the source tag passed along for analytics.
 */
class DataBrokerScanUseCase constructor(
    val analyticsManager: AnalyticsTracker,
    val flagger: ConsentStore,
    getSpokeoDataUseCase: SpokeoDataUseCase,
    getBeenVerifiedDataUseCase: BeenVerifiedDataUseCase,
    getPeopleFindersDataUseCase: PeopleFindersDataUseCase,
) : UseCase<Boolean?, DataBrokerScanUseCase.Args>() {

    /**
     * Data class, so two Args with the same email and source compare equal.
     */
    data class Args(val email: String, val analyticSource: String)

    override suspend fun run(params: Args): Boolean? {
        return null
    }
}
