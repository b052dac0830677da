package pushservice

import com.dorlalin.logic.repository.push.FirebaseTokenRepository.FirebaseTokenBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit service of the push host (https://push.vendor.example): the device's push token
 * registration, which FirebaseTokenRepository sends.
 */
interface NotificationService {
    @POST("/v1/device/token")
    suspend fun registerDeviceToken(
        @Header("Content-Type") contentType: String,
        @Body body: FirebaseTokenBody
    ): Response<Unit>
}
