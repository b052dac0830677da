package pushservice

import com.dorlalin.logic.repository.push.FirebaseTokenRepository
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit service of the push host (https://push.vendor.example): registers this install's push
 * token.
 */
interface NotificationService {
    @POST("token")
    suspend fun registerToken(@Body body: FirebaseTokenRepository.FirebaseTokenBody)
}
