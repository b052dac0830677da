package app.usecase

import app.interactor.UseCase
import app.referral2.ReferralCodeCleaner
import app.remote.api.WithJumboService
import circle.repo.CircleRepository
import com.dorlalin.core.entity.subscription.ReferralInviteCode
import com.dorlalin.core.entity.subscription.ReferralInviteType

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
     * The code of an invite type is kept under "referral_code_<type>" (the keys the cleaner drops)
     * and read again unless fetchFromNetwork asks for a fresh one. A circle invite is made for the
     * stored circle of its kind. Null without an invite type, or when the host gives no code and
     * none is kept.
     */
    override suspend fun run(params: Params): Any? {
        val inviteType = params.inviteType ?: return null
        val key = "referral_code_${inviteType.type}"
        val adapter = referralRepository.moshi.adapter(ReferralInviteCode::class.java)
        val stored = referralRepository.preferences.getString(key, null)?.let { adapter.fromJson(it) }
        if (stored != null && !params.fetchFromNetwork) return stored

        val circleId = when {
            inviteType.isCircleFamilyInvite() -> circleRepo.getStoredFamilyCircle()?.id
            inviteType.isCircleMyTeamInvite() -> circleRepo.getStoredMyTeamCircle()?.id
            else -> null
        }
        val fetched = runCatching { withJumboService.getReferralInviteCode(inviteType.type, circleId) }
            .getOrNull()?.takeIf { it.isSuccessful }?.body()
            ?: return stored
        referralRepository.preferences.edit().putString(key, adapter.toJson(fetched)).apply()
        return fetched
    }
}
