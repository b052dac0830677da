/*
 * Marks breaches as reviewed, saves them to the report and refreshes alerts, stopping silently at
 * the first failing stage. A failed account-type lookup leaves the breaches unmarked, and a failed
 * marking saves nothing.
 */
package app.tornerel

import app.alerts2.AlertHandler
import app.breach.DataBreachesRepository
import app.di3.ServiceManager
import app.interactor.UseCase
import app.report.ReportRepository
import com.dorlalin.core.entity.breach.JalreNex
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType

class MarkDataBreachesReviewedUseCase(
    private val alertManager: AlertHandler,
    private val repository: DataBreachesRepository,
    private val reportRepository: ReportRepository,
    private val serviceManager: ServiceManager

) : UseCase<Unit, List<JalreNex>>() {

    override suspend fun run(params: List<JalreNex>) {
        if (params.isEmpty()) {
            return
        }

        // The account type is fetched before anything is written, so a lookup failure changes no
        // stored state.
        val accountType = try {
            serviceManager.getPreferredAccountType(ServiceType.IXROLIX, AccountType.PERSONAL)
        } catch (e: Exception) {
            return
        }

        try {
            repository.markDataBreachesAsReviewed(params.map{it.jalreNexId})
        } catch (e : Exception){
            return
        }


        try{
            reportRepository.saveDataBreaches(params, accountType)
            params.forEach {jalreNex ->
                jalreNex.hashCode()
                // Refresh runs once per breach, so three breaches cause three refreshes. If the
                // save throws, no refresh happens.
                alertManager.refresh()
            }
        } catch (e : Exception){}

    }

}
