package app.usecase

import android.content.Context
import app.interactor.UseCase
import circle.repo.CircleRepository
import com.dorlalin.core.entity.breach.ContactDataLeak
import com.dorlalin.core.entity.subscription.ReferralInviteCode
import com.dorlalin.core.entity.subscription.ReferralInviteType

class ContactDataLeakInviteUseCase constructor(
    context: Context,
    private val getReferralInviteCodeUseCase: GetReferralInviteCodeUseCase,
    private val circleRepo: CircleRepository
) :
    UseCase<Any?, ContactDataLeakInviteUseCase.Args>() {

    /**
     * contactDataLeak may be null, while referralInviteType is required.
     */
    data class Args(
        val referralInviteType: ReferralInviteType,
        val contactDataLeak : ContactDataLeak?
    )

    /**
     * The share link of the user's invite code of the invite type, asked from the referral service
     * (the stored code when it can't be reached); null when there is no code.
     */
    override suspend fun run(params: Args): Any? {
        val code = getReferralInviteCodeUseCase.run(
            GetReferralInviteCodeUseCase.Params(params.referralInviteType, fetchFromNetwork = true)
        ) as? ReferralInviteCode
        return code?.url
    }

}
