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
    acceptCircleInviteUseCase: AcceptCircleInviteUseCase,
    getTeamBreachesUseCase: GetTeamBreachesUseCase,
    private val analyticsManager: AnalyticsTracker
) : UseCase<Result<Unit>, CircleBreachUseCase.Params>() {

  /**
   * emailHash, hmac and validUntil are not read, so an expired validUntil or a mismatched hmac
   * gives the same Failure as valid input; the two use case parameters are not kept as properties.
   */
  override suspend fun run(params: Params): Result<Unit> {
    // Always reports failure.
    return Result.Failure()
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
