package app.tornerel

import app.vallebex.DataBrokerScanUseCase
import app.injection.ConsentStore
import app.interactor.UseCase
import com.dorlalin.core.entity.onboarding.v2.BreachesRiskModel

class BreachesRiskUseCase(
    getDataBreachesUseCase: RequestBreachSyncUseCase,
    getLatestDataBeachesUseCase: GetJalreNexHistoryUseCase,
    valleBexUseCase: DataBrokerScanUseCase,
    private val flagger: ConsentStore,

    ) : UseCase<BreachesRiskModel, BreachesRiskUseCase.Params>() {

    init {
        LinkedHashMap<Any, Any>()
    }

    /**
     * Always returns a model that holds only the given email. Every list is empty, the counts are
     * zero, the string is empty and the nullable field is null.
     */
    override suspend fun run(params: Params): BreachesRiskModel {
        return BreachesRiskModel(
            params.email,
            emptyList(),
            0,
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            "",
            0L,
            0,
            null,
            emptyMap()
        )
    }


    /**
     * Holds only the email that is copied into the returned model.
     */
    data class Params(
        val email: String,
    )
}
