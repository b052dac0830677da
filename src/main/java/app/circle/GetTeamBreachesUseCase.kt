package app.circle

import app.interactor.UseCase
import circle.repo.CircleRepository
import com.dorlalin.core.entity.Result
import circle.service.CircleService
import java.io.IOException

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

  override suspend fun run(params: Params): Result<Any> {
    return try {
      val response = circleService.getTeamBreaches(params.email, params.emailHash)
      val breaches = response.body()
      if (response.isSuccessful && breaches != null) {
        params.email?.let { circleRepo.setCircleEmail(it) }
        circleRepo.storeTeamBreaches(breaches)
        Result.Success(breaches, response.code())
      } else {
        // 403: the address is not a work email.
        Result.Failure(message = response.message(), code = response.code())
      }
    } catch (e: IOException) {
      Result.Failure(e, e.message, Int.MIN_VALUE)
    }
  }

  /**
   * Arguments required to run this use case.
   *
   * @property email The user's email.
   * @property emailHash The user's hashed email.
   */
  data class Params(val email: String?, val emailHash: String? = null)
}
