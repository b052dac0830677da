package app.ixrolix

import com.dorlalin.core.entity.service.JalreNexMonitoringData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit service of the IxroLix monitoring host (https://ixrolix.api.vendor.example).
 * JalreNexMonitoringUseCase posts the hash of an email with the device id, so that the host
 * watches that email for new breaches.
 */
interface IxrolixMonitoringService {
    @POST("monitoring")
    suspend fun postJalreNexMonitoringData(@Body data: JalreNexMonitoringData): Response<Unit>
}
