package app.usecase

import app.interactor.UseCase
import app.referral2.ReferralCodeCleaner
import app.remote.api.WithJumboService
import circle.repo.CircleRepository
import com.dorlalin.core.entity.subscription.ReferralInviteType

class GetReferralInviteCodeUseCase constructor(
    referralRepository: ReferralCodeCleaner,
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

    override suspend fun run(params: Params): Any? {

        /**
         * Null is returned for any params.
         */
        return null
    }
}
