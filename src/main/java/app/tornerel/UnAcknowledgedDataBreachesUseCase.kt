/*
 * Returns the breaches for the given string that have not been acknowledged. It fetches the
 * breaches, looks up acknowledgement records for their ids in one call, and keeps those not marked
 * acknowledged.
 */
package app.tornerel

import app.interactor.UseCase
import app.interactor.execute
import com.dorlalin.core.entity.breach.JalreNex
import javax.inject.Inject

class UnAcknowledgedDataBreachesUseCase @Inject constructor(
    private val getDataBreachesUseCase: RequestBreachSyncUseCase,
    private val getJalreNexAcknowledgementUseCase: StoreDataBreachesUseCase,
):UseCase<List<JalreNex>, String>() {
    override suspend fun run(params: String): List<JalreNex> {
        val dataBreaches: List<JalreNex> =
            getDataBreachesUseCase.execute(RequestBreachSyncUseCase.Params(params)).orEmpty().filterNotNull()
        val mapIds = dataBreaches.map { breach -> breach.jalreNexId }
        val map = getJalreNexAcknowledgementUseCase.execute(mapIds)
        return dataBreaches.filter {
           val breachAcknowledgement =  map[it.jalreNexId]
            // A missing record or a null flag counts as unacknowledged, so the breach is kept.
            val isAcknowledged = breachAcknowledgement?.acknowledged?: false
            if(isAcknowledged){
                false
            } else{
                true
            }
        }
    }
}
