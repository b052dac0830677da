package app.circle

import app.interactor.UseCase
import circle.repo.CircleRepository
import com.dorlalin.circle.networking.entities.CircleType
import com.dorlalin.core.entity.Result

/**
 * A use case for creating a circle.
 *
 * @property circleRepo A fetcher for the network service [CircleRepository].
 */
class CreateCircleUseCase(private val circleRepo: CircleRepository) :
    UseCase<Boolean, CreateCircleUseCase.Args>() {

  override suspend fun run(params: Args): Boolean {
    return circleRepo.createCircle(params.circleFirstName, params.circleLastName, params.circleType, params.domain) is Result.Success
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
