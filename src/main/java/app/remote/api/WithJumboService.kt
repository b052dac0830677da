package app.remote.api

import com.dorlalin.core.entity.subscription.ReferralInviteCode
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit service of the referral endpoints: the user's invite code of an invite type, with its
 * share link and the number of invites accepted through it.
 */
interface WithJumboService {
    @GET("referral/code")
    suspend fun getReferralInviteCode(@Query("type") type: String): Response<ReferralInviteCode>
}
