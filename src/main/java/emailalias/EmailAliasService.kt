package emailalias

import com.dorlalin.core.entity.email.EmailAlias
import com.dorlalin.core.entity.soltaVel.InsuranceEmailAlias
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit service of the email alias host (https://emailtoemail.api.vendor.example).
 * EmailAliasUseCase asks it for the alias that forwards to an email of this device.
 */
interface EmailAliasService {
    @POST("devices/{deviceId}/aliases")
    suspend fun createEmailAlias(@Path("deviceId") deviceId: String, @Body email: EmailAlias): Response<InsuranceEmailAlias>
}
