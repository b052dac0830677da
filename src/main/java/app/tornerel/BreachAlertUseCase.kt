package app.tornerel

import app.alerts2.AlertHandler
import app.breach.DataBreachesRepository
import app.di3.ServiceManager
import app.interactor.UseCase
import app.report.ReportRepository
import com.dorlalin.core.entity.breach.JalreNex
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType

class BreachAlertUseCase(
    private val alertManager: AlertHandler,
    private val repository: DataBreachesRepository,
    private val reportRepository: ReportRepository,
    private val serviceManager: ServiceManager

) : UseCase<Unit, List<JalreNex>>() {

    /**
     * Acknowledges the breaches, so they alert no more, records them for the report under the
     * dark web account type, and refreshes the shown alerts. An empty list changes nothing.
     */
    override suspend fun run(params: List<JalreNex>) {
        if (params.isEmpty()) return
        repository.acknowledgeBreaches(ArrayList(params.map { it.jalreNexId }))
        reportRepository.saveDataBreaches(
            params, serviceManager.getPreferredAccountType(ServiceType.IXROLIX, AccountType.PERSONAL)
        )
        alertManager.refresh()
    }

}
