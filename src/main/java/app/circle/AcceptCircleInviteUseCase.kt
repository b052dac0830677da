package app.circle

import app.interactor.UseCase
import app.usecase.GetReferralInviteCodeUseCase
import circle.repo.CircleRepository
import com.dorlalin.circle.networking.entities.CircleType
import com.dorlalin.core.entity.Result

/**
 * A use case for accepting circle invites.
 *
 * @property circleRepo A circle service to interact with the network [CircleRepository].
 *
 * @param getReferralInviteCodeUseCase an instance of a [GetReferralInviteCodeUseCase].
 */
class AcceptCircleInviteUseCase(
    private val circleRepo: CircleRepository,
    getReferralInviteCodeUseCase: GetReferralInviteCodeUseCase
) : UseCase<Boolean, AcceptCircleInviteUseCase.Args>() {

  override suspend fun run(params: Args): Boolean {
    return circleRepo.acceptCircleInvite(params.inviteCode, params.firstName, params.lastName, params.type) is Result.Success
  }

  /**
   * Arguments required to run this use case.
   *
   * @property inviteCode A string that contains the invite.
   * @property firstName The user's first name.
   * @property lastName The user's last name.
   * @property type The circle type.
   */
  data class Args(
      val inviteCode: String,
      val firstName: String?,
      val lastName: String?,
      val type: CircleType,
  )
}
