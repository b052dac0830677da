package app.remote.api

import com.dorlalin.core.entity.subscription.ReferralInviteCode
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit service of the referral endpoints. GetReferralInviteCodeUseCase reads the invite code
 * and link of an invite type; a circle invite names the circle the link joins.
 */
interface WithJumboService {
    @GET("referral/code")
    suspend fun getReferralInviteCode(
        @Query("type") type: String,
        @Query("circleId") circleId: String?,
    ): Response<ReferralInviteCode>
}
