package circle.service

import com.dorlalin.circle.db.circle.Circle
import com.dorlalin.circle.networking.entities.AcceptCircleInviteBody
import com.dorlalin.circle.networking.entities.CreateCircleBody
import com.dorlalin.circle.networking.entities.GetCircleByDomainResponse
import com.dorlalin.circle.networking.entities.GetCirclesResponse
import com.dorlalin.circle.networking.entities.SendMyTeamValidationEmailBody
import com.dorlalin.circle.networking.entities.TeamBreaches
import com.dorlalin.circle.networking.entities.ValidateMyTeamEmailFromDeepLinkBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit service of the circle (family and team) endpoints on https://www.vendorapp.example/
 * (ApiServiceProvider case 3, Moshi with CircleTypeMoshiAdapter). The backend answers a refused
 * request (an expired or tampered invite code, an address that is not a work email) with a 4xx
 * code, which the callers turn into a Result.Failure carrying that code.
 */
interface CircleService {
    /** Creates a circle owned by the caller; the answer is the stored circle. */
    @POST("circles")
    suspend fun createCircle(@Body body: CreateCircleBody): Response<Circle>

    /** The circles the caller belongs to. */
    @GET("circles")
    suspend fun getCircles(): Response<GetCirclesResponse>

    /** Joins the circle that the invite code names; the answer is the joined circle. */
    @POST("circles/invites/accept")
    suspend fun acceptCircleInvite(@Body body: AcceptCircleInviteBody): Response<Circle>

    /** The invite code of the team circle of a work-email domain (404 when there is none). */
    @GET("circles/team/domain")
    suspend fun getCircleByDomain(@Query("domain") domain: String): Response<GetCircleByDomainResponse>

    /** Breach counts of a work email and its company; 403 when the address is not a work email. */
    @GET("circles/team/breaches")
    suspend fun getTeamBreaches(
        @Query("email") email: String?,
        @Query("emailHash") emailHash: String?,
    ): Response<TeamBreaches>

    /** Mails a verification link to a My Team address. */
    @POST("circles/team/validation-email")
    suspend fun sendMyTeamValidationEmail(@Body body: SendMyTeamValidationEmailBody): Response<Unit>

    /** Verifies a My Team address from the link of the validation email. */
    @POST("circles/team/validate")
    suspend fun validateMyTeamEmail(@Body body: ValidateMyTeamEmailFromDeepLinkBody): Response<Unit>
}
