package app.circle

import app.interactor.UseCase
import circle.repo.CircleRepository
import com.dorlalin.core.entity.Result
import circle.service.CircleService

/**
 * A use case for retrieving team email breaches.
 *
 * @property circleService A fetcher for the network service [CircleService].
 * @property circleRepo A circle service to interact with the network [CircleRepository].
 */
class GetTeamBreachesUseCase(
    private val circleService: CircleService,
    private val circleRepo: CircleRepository,
) : UseCase<Result<Any>, GetTeamBreachesUseCase.Params>() {

  /**
   * Neither email nor emailHash is read, so passing the hash instead of the address, or both,
   * gives the same Failure.
   */
  override suspend fun run(params: Params): Result<Any> {
    // Always reports failure.
    return Result.Failure()
  }

  /**
   * Arguments required to run this use case.
   *
   * @property email The user's email.
   * @property emailHash The user's hashed email.
   */
  data class Params(val email: String?, val emailHash: String? = null)
}
