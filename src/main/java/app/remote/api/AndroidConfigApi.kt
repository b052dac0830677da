/*
 * Declares a Retrofit endpoint that fetches /android.json as a raw string response.
 */
package app.remote.api

import retrofit2.Response
import retrofit2.http.GET

interface AndroidConfigApi {
    @GET("/android.json")
    suspend fun fetchAndroidConfig(): Response<String>
}
