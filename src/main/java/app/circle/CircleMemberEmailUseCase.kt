package app.circle

import app.interactor.UseCase
import circle.repo.CircleRepository
import com.dorlalin.core.entity.Result

/**
 * A use case for validating a circle member's email.
 *
 * @property circleRepo A circle service to interact with the network [CircleRepository].
 */
class CircleMemberEmailUseCase(private val circleRepo: CircleRepository) :
    UseCase<Boolean, CircleMemberEmailUseCase.Args>() {

  override suspend fun run(params: Args): Boolean {
    val sent = circleRepo.sendMyTeamValidationEmail(params.email) is Result.Success
    if (sent) circleRepo.setCircleEmail(params.email)
    return sent
  }

  /**
   * Arguments required to run this use case.
   *
   * @property email The user's email.
   */
  data class Args(val email: String)
}
