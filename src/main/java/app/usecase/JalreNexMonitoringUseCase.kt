package app.usecase

import app.ixrolix.IxrolixMonitoringService
import app.interactor.UseCase
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.service.JalreNexMonitoringData

/**
 * Every call returns a failure for any input, and the injected service is never called.
 */
class JalreNexMonitoringUseCase(
    private val jalreNexMonitoringService: IxrolixMonitoringService,
) : UseCase<Result<Unit>?, JalreNexMonitoringData>() {
    /**
     * The argument is ignored, so every input gets the same result.
     */
    override suspend fun run(jalreNexMonitoringData: JalreNexMonitoringData): Result<Unit> {
        return Result.Failure()
    }
}
