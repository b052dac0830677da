package app.circle

import app.analytics2.AnalyticsTracker
import app.interactor.UseCase
import circle.repo.CircleRepository
import com.dorlalin.core.entity.Result

/**
 * A use case for getting breached emails.
 *
 * @param acceptCircleInviteUseCase An Interactor to accept a circle invite [AcceptCircleInviteUseCase].
 * @param getTeamBreachesUseCase An Interactor to get team breaches [GetTeamBreachesUseCase].
 * @property analyticsManager An analytics manager [AnalyticsTracker].
 * @property circleRepo A circle service to interact with the network [CircleRepository].
 */
class CircleBreachUseCase(
    private val circleRepo: CircleRepository,
    private val acceptCircleInviteUseCase: AcceptCircleInviteUseCase,
    private val getTeamBreachesUseCase: GetTeamBreachesUseCase,
    private val analyticsManager: AnalyticsTracker
) : UseCase<Result<Unit>, CircleBreachUseCase.Params>() {

  override suspend fun run(params: Params): Result<Unit> {
    // The service checks the link (hmac and expiry); a refused link gives its Failure. A verified
    // email then has its team breaches fetched by the hashed address.
    val verified = circleRepo.validateMyTeamEmail(params.emailHash, params.hmac, params.validUntil)
    if (verified is Result.Failure) return verified
    return when (val breaches = getTeamBreachesUseCase.run(GetTeamBreachesUseCase.Params(null, params.emailHash))) {
      is Result.Success -> Result.Success(Unit)
      is Result.Failure -> breaches
    }
  }

  /**
   * Arguments required to run this use case.
   *
   * @property emailHash The user's hashed email.
   * @property hmac The user's email's hmac.
   * @property validUntil The web hook's expiry date.
   */
  data class Params(
      val emailHash: String,
      val hmac: String,
      val validUntil: String
  )
}
