package app.remote.api

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit service of the Street View Static API (https://maps.googleapis.com/): the metadata of
 * the panorama nearest a location, as JSON text ("status" OK when there is imagery there).
 */
interface GoogleStreetViewService {
    @GET("maps/api/streetview/metadata")
    suspend fun getMetadata(@Query("location") location: String, @Query("key") key: String): String
}
