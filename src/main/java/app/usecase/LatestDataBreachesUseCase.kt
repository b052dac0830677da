package app.usecase

import app.interactor.UseCase
import app.ixrolix.IxrolixMonitoringService
import com.dorlalin.core.entity.network.LatestDataBreaches

/**
 * Reads from the monitoring host the data breaches published between two dates (yyyy-MM-dd), for
 * the weekly briefing. Null when the host refuses the request.
 */
class LatestDataBreachesUseCase(
    private val monitoringService: IxrolixMonitoringService,
) : UseCase<LatestDataBreaches?, LatestDataBreachesUseCase.Args>() {

    data class Args(val startDate: String, val endDate: String)

    override suspend fun run(params: Args): LatestDataBreaches? {
        val response = monitoringService.getLatestDataBreaches(params.startDate, params.endDate)
        return if (response.isSuccessful) response.body() else null
    }
}
