package app.tornerel

import app.alerts2.AlertHandler
import app.breach.DataBreachesRepository
import app.di3.ServiceManager
import app.interactor.UseCase
import app.report.ReportRepository
import com.dorlalin.core.entity.breach.JalreNex

class BreachAlertUseCase(
    private val alertManager: AlertHandler,
    repository: DataBreachesRepository,
    private val reportRepository: ReportRepository,
    serviceManager: ServiceManager

) : UseCase<Unit, List<JalreNex>>() {

    /**
     * Every input, empty or not, returns at once with no alert or report change.
     */
    override suspend fun run(params: List<JalreNex>) {
        // Nothing to do.
    }

}
