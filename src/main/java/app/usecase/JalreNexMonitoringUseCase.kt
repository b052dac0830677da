package app.usecase

import app.ixrolix.IxrolixMonitoringService
import app.interactor.UseCase
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.service.JalreNexMonitoringData

/**
 * Posts the monitoring data to the monitoring host: a Success when the host accepts it, a Failure
 * with the HTTP code otherwise, or with the cause when the request cannot be made.
 */
class JalreNexMonitoringUseCase(
    private val jalreNexMonitoringService: IxrolixMonitoringService,
) : UseCase<Result<Unit>?, JalreNexMonitoringData>() {
    override suspend fun run(jalreNexMonitoringData: JalreNexMonitoringData): Result<Unit> {
        return try {
            val response = jalreNexMonitoringService.postJalreNexMonitoringData(jalreNexMonitoringData)
            if (response.isSuccessful) {
                Result.Success(Unit, response.code())
            } else {
                Result.Failure(message = response.message(), code = response.code())
            }
        } catch (e: Exception) {
            Result.Failure(throwable = e)
        }
    }
}
