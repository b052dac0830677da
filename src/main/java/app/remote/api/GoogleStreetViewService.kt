package app.remote.api

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit service of the Street View Static API (https://maps.googleapis.com/): the metadata of
 * the panorama nearest a location, as JSON text ("status" OK when there is imagery there), and the
 * panorama's view at a size, as an image.
 */
interface GoogleStreetViewService {
    @GET("maps/api/streetview/metadata")
    suspend fun getMetadata(@Query("location") location: String, @Query("key") key: String): String

    @GET("maps/api/streetview")
    suspend fun getImage(@Query("size") size: String, @Query("location") location: String, @Query("key") key: String): ResponseBody
}
