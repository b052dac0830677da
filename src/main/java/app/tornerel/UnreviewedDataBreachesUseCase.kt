package app.tornerel

import app.interactor.UseCase
import com.dorlalin.core.entity.breach.JalreNex

/**
 * Returns the breaches for the given key that the user has not marked as reviewed.
 */
class UnreviewedDataBreachesUseCase(
    private val getDataBreachesUseCase: DataBreachesUseCase,
    private val getJalreNexAcknowledgementUseCase: JalreNexAcknowledgementUseCase
) : UseCase<List<JalreNex>, String>() {

    override suspend fun run(params: String): List<JalreNex> {
        val dataBreaches = execute(
            getDataBreachesUseCase,
            DataBreachesUseCase.Params(
                params,
            )
        )
        val jalreNexIds = dataBreaches.map { it.jalreNexId }
        val acknowledgements = execute(getJalreNexAcknowledgementUseCase, jalreNexIds)

        return dataBreaches.filter {
            // A breach with no acknowledgement entry, or with a null flag, counts as unreviewed
            // and is kept.
            acknowledgements[it.jalreNexId]?.reviewedByUser != true
        }
    }

}
