package app.circle

import app.interactor.UseCase
import circle.repo.CircleRepository
import com.dorlalin.core.entity.Result

/**
 * A use case for validating the domain of an email.
 *
 * @property circleRepo A circle service to interact with the network [CircleRepository].
 */
class ValidateEmailDomainUseCase(
    private val circleRepo: CircleRepository,
) : UseCase<Result<Unit>, ValidateEmailDomainUseCase.Params>() {

  /**
   * Neither email nor domain is inspected, so an address that matches the domain still yields
   * Result.Failure.
   */
  override suspend fun run(params: Params): Result<Unit> {
    // Always reports failure.
    return Result.Failure()
  }

  /** Arguments required to run this use case. */
  data class Params(
      val email: String,
      val domain: String,
  )
}
