package app.circle.viewmodel

import app.circle.CircleBreachUseCase
import app.circle.state.CircleMyTeamPvsState
import com.dorlalin.core.entity.Result
import com.dorlalin.logic.viewstate.circle.MyTeamEmailState

suspend fun CircleMyTeamVerifyEmailViewModel.verifyEmail(
    verifyEmailId: String,
    verifyEmailHash: String,
    verifyValidUntil: String
) {
    val result = verifyCircleTeamEmailUseCase.execute(
        CircleBreachUseCase.CircleBreachParams(
            verifyEmailId,
            verifyEmailHash,
            verifyValidUntil
        )
    )
    // Failure resets the state to UNVERIFIED and sends Retry. Success only updates the state and
    // sends no event.
    when (result) {
        is Result.Failure -> {
            applyAction(CircleMyTeamPvsState.VerificationReturnedPvs(MyTeamEmailState.UNVERIFIED))
            eventChannel.send(CircleMyTeamVerifyEmailViewModel.VerifyEmailEvent.Retry)
        }
        is Result.Success -> {
            applyAction(CircleMyTeamPvsState.VerificationReturnedPvs(MyTeamEmailState.VERIFIED))
        }
    }
}
