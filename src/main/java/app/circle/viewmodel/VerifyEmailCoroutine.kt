/*
 * Verifies a team email from its id, hash and validity string through the use case, then records
 * the outcome in the view state as VERIFIED or UNVERIFIED. Only a failure also sends an event,
 * Retry; success changes the state alone.
 */
package app.circle.viewmodel

import app.circle.CircleBreachUseCase
import app.circle.state.CircleMyTeamPvsState
import com.dorlalin.core.entity.Result
import com.dorlalin.logic.viewstate.circle.MyTeamEmailState
import app.interactor.execute

suspend fun MyTeamVerifyEmailViewModel.verifyEmail(
    verifyEmailId: String,
    verifyEmailHash: String,
    verifyValidUntil: String
) {
    val result = verifyCircleTeamEmailUseCase.execute(
        CircleBreachUseCase.Params(
            verifyEmailId,
            verifyEmailHash,
            verifyValidUntil
        )
    )
    when (result) {
        is Result.Failure -> {
            // The state change is applied before the Retry event is queued.
            applyAction(CircleMyTeamPvsState.VerificationReturnedPVS(MyTeamEmailState.UNVERIFIED))
            eventChannel.send(MyTeamVerifyEmailViewModel.VerifyEmailEvent.Retry)
        }
        is Result.Success<*> -> {
            applyAction(CircleMyTeamPvsState.VerificationReturnedPVS(MyTeamEmailState.VERIFIED))
        }
    }
}
