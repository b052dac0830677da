package app.usecase

import app.interactor.UseCase
import app.referral2.ReferralCodeCleaner
import app.remote.api.WithJumboService
import circle.repo.CircleRepository
import com.dorlalin.core.entity.subscription.ReferralInviteCode
import com.dorlalin.core.entity.subscription.ReferralInviteType
import java.io.IOException

class GetReferralInviteCodeUseCase constructor(
    private val referralRepository: ReferralCodeCleaner,
    private val withJumboService: WithJumboService,
    private val circleRepo : CircleRepository
) :
    UseCase<Any?, GetReferralInviteCodeUseCase.Params>() {

    /**
     * Both fields have defaults, so Params() means no invite type and no network fetch.
     */
    data class Params(
        val inviteType: ReferralInviteType? = null,
        val fetchFromNetwork: Boolean = false
    )

    /**
     * The stored code of the invite type (kept in app_prefs_v2 under referral_code_<type>); with
     * fetchFromNetwork the referral service is asked first and its answer stored, the stored code
     * standing in when the service can't be reached. No invite type gives null.
     */
    override suspend fun run(params: Params): Any? {
        val type = params.inviteType ?: return null
        val key = "referral_code_${type.type}"
        val adapter = referralRepository.moshi.adapter(ReferralInviteCode::class.java)
        val stored = referralRepository.preferences.getString(key, null)?.let {
            try {
                adapter.fromJson(it)
            } catch (e: IOException) {
                null
            }
        }
        if (!params.fetchFromNetwork) return stored
        return try {
            val response = withJumboService.getReferralInviteCode(type.type)
            val code = response.body()
            if (response.isSuccessful && code != null) {
                referralRepository.preferences.edit().putString(key, adapter.toJson(code)).apply()
                code
            } else {
                stored
            }
        } catch (e: IOException) {
            stored
        }
    }
}
