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
     * The invite link of the invite type, or null when no invite code can be had.
     */
    override suspend fun run(params: Args): Any? {
        val code = getReferralInviteCodeUseCase.run(GetReferralInviteCodeUseCase.Params(params.referralInviteType))
        return (code as? ReferralInviteCode)?.url
    }

}
