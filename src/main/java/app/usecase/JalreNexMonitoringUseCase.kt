package app.usecase

import app.ixrolix.IxrolixMonitoringService
import app.interactor.UseCase
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.service.JalreNexMonitoringData
import java.io.IOException

/**
 * Puts the email (by its hash) under breach monitoring for this device; a failure when the host
 * refuses it or can't be reached.
 */
class JalreNexMonitoringUseCase(
    private val jalreNexMonitoringService: IxrolixMonitoringService,
) : UseCase<Result<Unit>?, JalreNexMonitoringData>() {
    override suspend fun run(jalreNexMonitoringData: JalreNexMonitoringData): Result<Unit> {
        return try {
            val response = jalreNexMonitoringService.postMonitoringData(jalreNexMonitoringData)
            if (response.isSuccessful) Result.Success(Unit, response.code()) else Result.Failure(code = response.code())
        } catch (e: IOException) {
            Result.Failure(e, e.message)
        }
    }
}
