package app.ixrolix

import com.dorlalin.core.entity.service.JalreNexMonitoringData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit service of the IxroLix monitoring host (https://ixrolix.api.vendor.example): puts an
 * email (by its hash) under breach monitoring for this device, as JalreNexMonitoringUseCase asks.
 */
interface IxrolixMonitoringService {
    @POST("/v1/monitoring")
    suspend fun postMonitoringData(@Body jalreNexMonitoringData: JalreNexMonitoringData): Response<Unit>
}
