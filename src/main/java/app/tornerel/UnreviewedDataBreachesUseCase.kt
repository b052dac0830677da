/*
 * Returns the breaches for an email that the user has not reviewed. It fetches the email's
 * breaches and looks up their acknowledgement records by id.
 */
package app.tornerel

import app.interactor.UseCase
import app.interactor.execute
import com.dorlalin.core.entity.breach.JalreNex

class UnreviewedDataBreachesUseCase(
    private val getDataBreachesUseCase: RequestBreachSyncUseCase,
    private val getJalreNexAcknowledgementUseCase: StoreDataBreachesUseCase
) : UseCase<List<JalreNex>, String>() {

    override suspend fun run(params: String): List<JalreNex> {
        val dataBreaches = getDataBreachesUseCase.execute(
            RequestBreachSyncUseCase.Params(
                params,
            )
        ).orEmpty().filterNotNull()
        val jalreNexIds = dataBreaches.map { it.jalreNexId }
        val acknowledgements = getJalreNexAcknowledgementUseCase.execute(jalreNexIds)

        return dataBreaches.filter {
            // Comparing with != true also keeps breaches with no record or a null flag.
            acknowledgements[it.jalreNexId]?.reviewedByUser != true
        }
    }

}
