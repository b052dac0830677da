package app.usecase

import android.content.Context
import app.interactor.UseCase
import circle.repo.CircleRepository
import com.dorlalin.core.entity.breach.ContactDataLeak
import com.dorlalin.core.entity.subscription.ReferralInviteType

class ContactDataLeakInviteUseCase constructor(
    context: Context,
    getReferralInviteCodeUseCase: GetReferralInviteCodeUseCase,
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

    override suspend fun run(params: Args): Any? {
        /**
         * Every call returns null, whatever Args are passed.
         */
        return null
    }

}
