package app.circle

import app.interactor.UseCase
import circle.repo.CircleRepository
import com.dorlalin.core.entity.Result
import com.dorlalin.circle.networking.entities.CircleType

/**
 * A use case for validating the domain of an email.
 *
 * @property circleRepo A circle service to interact with the network [CircleRepository].
 */
class ValidateEmailDomainUseCase(
    private val circleRepo: CircleRepository,
) : UseCase<Result<Unit>, ValidateEmailDomainUseCase.Params>() {

  override suspend fun run(params: Params): Result<Unit> {
    // The team circle of the domain is joined with its invite code; a domain with no team circle
    // (404, or no code given to an address not yet verified) gets a new one. A 403 (not a work
    // email, or a domain whose team an unverified address may not join) leaves it unverified.
    val type = CircleType.TEAM
    val firstName = circleRepo.getUserFirstName(type)
    val lastName = circleRepo.getUserLastName(type)
    val joined = when (val code = circleRepo.getTeamInviteCode(params.domain)) {
      is Result.Success -> circleRepo.acceptCircleInvite(code.value, firstName, lastName, type)
      is Result.Failure -> if (code.code == 404) circleRepo.createCircle(firstName, lastName, type, params.domain) else code
    }
    return when (joined) {
      is Result.Success -> {
        circleRepo.setCircleEmail(params.email)
        Result.Success(Unit, joined.code)
      }
      is Result.Failure -> joined
    }
  }

  /** Arguments required to run this use case. */
  data class Params(
      val email: String,
      val domain: String,
  )
}
