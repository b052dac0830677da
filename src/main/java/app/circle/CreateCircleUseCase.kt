package app.circle

import app.interactor.UseCase
import circle.repo.CircleRepository
import com.dorlalin.circle.networking.entities.CircleType

/**
 * A use case for creating a circle.
 *
 * @property circleRepo A fetcher for the network service [CircleRepository].
 */
class CreateCircleUseCase(private val circleRepo: CircleRepository) :
    UseCase<Boolean, CreateCircleUseCase.Args>() {

  /**
   * Nothing in Args is read, including the optional domain, so every combination of names and
   * circle type gives false.
   */
  override suspend fun run(params: Args): Boolean {
    // Always reports failure.
    return false
  }

  /**
   * Arguments required to run this use case.
   *
   * @property circleFirstName The user's first name.
   * @property circleLastName The user's last name.
   * @property circleType The circle type
   * @property domain The domain of circle name
   */
  data class Args(
      val circleFirstName: String?,
      val circleLastName: String?,
      val circleType: CircleType,
      @Suppress("unused") val domain: String? = null
  )
}
