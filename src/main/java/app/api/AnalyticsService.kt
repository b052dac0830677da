package app.api

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit service of the analytics host (https://analytics.vendor.example/): the stored events,
 * which SerializedAnalyticsWorker sends through AnalyticsManager.postEvent.
 */
interface AnalyticsService {
    /** The events as one JSON array of their stored JSON objects. */
    @POST("v1/events")
    suspend fun postEvents(@Body events: RequestBody): Response<Unit>
}
