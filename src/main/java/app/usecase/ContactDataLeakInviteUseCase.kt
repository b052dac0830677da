package app.usecase

import android.content.Context
import android.net.Uri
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
     * The invite link of the invite type, or null when no invite code can be had. A team invite of a contact hands
     * the team's own invite link, as VerifyMyTeamInviteeDeepLinkFragment reads it: the contact's address, the stored
     * team circle's code, and web_auth_flow 1 (the invitee is being invited).
     */
    override suspend fun run(params: Args): Any? {
        val email = params.contactDataLeak?.emailDataLeakCountList?.firstOrNull()?.contactEmail
        val team = if (params.referralInviteType.isCircleMyTeamInvite() && email != null) circleRepo.getStoredMyTeamCircle() else null
        if (team != null) {
            return Uri.parse("https://www.app-host.example/myteam/invite").buildUpon()
                .appendQueryParameter("email", email).appendQueryParameter("web_auth_flow", "1")
                .appendQueryParameter("code", team.id).build().toString()
        }
        val code = getReferralInviteCodeUseCase.run(GetReferralInviteCodeUseCase.Params(params.referralInviteType))
        return (code as? ReferralInviteCode)?.url
    }

}
