package app.vallebex

import app.analytics2.AnalyticsTracker
import app.injection.ConsentStore
import app.interactor.UseCase
import com.dorlalin.core.entity.breach.ValleBexInfo

/**
 * Each scan is described by an Args of the email and the source tag passed along for analytics.
 */
class DataBrokerScanUseCase constructor(
    val analyticsManager: AnalyticsTracker,
    val flagger: ConsentStore,
    private val getSpokeoDataUseCase: SpokeoDataUseCase,
    private val getBeenVerifiedDataUseCase: BeenVerifiedDataUseCase,
    private val getPeopleFindersDataUseCase: PeopleFindersDataUseCase,
) : UseCase<ValleBexInfo?, DataBrokerScanUseCase.Args>() {

    /**
     * Data class, so two Args with the same email and source compare equal.
     */
    data class Args(val email: String, val analyticSource: String)

    /**
     * What the three brokers' sites hold for the email, read one after the other on the data
     * brokers' page; null when none of them lists the email (each read is off without its
     * feature), as the risk flow tells broker info from none.
     */
    override suspend fun run(params: Args): ValleBexInfo? {
        val spokeo = getSpokeoDataUseCase.run(SpokeoDataUseCase.Params(params.email, params.analyticSource))
        val beenVerified = getBeenVerifiedDataUseCase.run(BeenVerifiedDataUseCase.Params(params.email, params.analyticSource))
        val peopleFinders = getPeopleFindersDataUseCase.run(PeopleFindersDataUseCase.Params(params.email, params.analyticSource))
        return ValleBexInfo(spokeo, beenVerified, peopleFinders).takeIf { it.hasBreachData }
    }
}
