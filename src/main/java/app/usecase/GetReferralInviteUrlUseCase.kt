package app.usecase

import android.content.Context
import android.net.Uri
import app.interactor.UseCase
import circle.repo.CircleRepository
import com.dorlalin.core.entity.subscription.ReferralInviteCode
import com.dorlalin.core.entity.subscription.ReferralInviteType

/**
 * The invite link of the user's referral code for the given invite type, with the query
 * parameters added. Null when no code can be had, so callers fall back to the download link.
 */
class GetReferralInviteUrlUseCase constructor(
    context: Context,
    private val getReferralInviteCodeUseCase: GetReferralInviteCodeUseCase,
    circleRepo: CircleRepository
) : UseCase<String?, GetReferralInviteUrlUseCase.ReferralParams>() {

    data class ReferralParams(
        val referralInviteType: ReferralInviteType,
        val queryParams: Map<String, String>? = null
    )

    override suspend fun run(params: ReferralParams): String? {
        val code = getReferralInviteCodeUseCase.run(
            GetReferralInviteCodeUseCase.Params(params.referralInviteType, fetchFromNetwork = true)
        ) as? ReferralInviteCode ?: return null
        val builder = Uri.parse(code.url).buildUpon()
        params.queryParams?.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.build().toString()
    }
}
