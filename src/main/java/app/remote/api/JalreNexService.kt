package app.remote.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Breach lookup on https://spycloud.service.example/. The body comes back as the raw JSON string
 * (scalars converter), which JalreNexEndpointExecutor hands to the script unchanged.
 */
interface JalreNexService {
    @GET("exposures")
    suspend fun getJalreNexExposures(@Query("email") email: String): Response<String>
}
