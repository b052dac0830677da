package app.ixrolix

import com.dorlalin.core.entity.network.LatestDataBreaches
import com.dorlalin.core.entity.service.JalreNexMonitoringData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit service of the IxroLix monitoring host (https://ixrolix.api.vendor.example): puts an
 * email (by its hash) under breach monitoring for this device, as JalreNexMonitoringUseCase asks;
 * LatestDataBreachesUseCase reads the breaches published in a date range.
 */
interface IxrolixMonitoringService {
    @POST("/v1/monitoring")
    suspend fun postMonitoringData(@Body jalreNexMonitoringData: JalreNexMonitoringData): Response<Unit>

    @GET("breaches/latest")
    suspend fun getLatestDataBreaches(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
    ): Response<LatestDataBreaches>
}
