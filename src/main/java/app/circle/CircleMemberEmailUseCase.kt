package app.circle

import app.interactor.UseCase
import circle.repo.CircleRepository

/**
 * A use case for validating a circle member's email.
 *
 * @property circleRepo A circle service to interact with the network [CircleRepository].
 */
class CircleMemberEmailUseCase(private val circleRepo: CircleRepository) :
    UseCase<Boolean, CircleMemberEmailUseCase.Args>() {

  /**
   * The email is not examined, so every address, well-formed or not, gives false.
   */
  override suspend fun run(params: Args): Boolean {
    // Always reports failure.
    return false
  }

  /**
   * Arguments required to run this use case.
   *
   * @property email The user's email.
   */
  data class Args(val email: String)
}
