/*
 * Chooses the primary button's action on the team search summary. A verified email already on the
 * team finishes, and a verified email not on the team goes to verification. An unverified email
 * first triggers the member-email use case, going to verification on success or sending an
 * unexpected-error event on failure.
 */
package app.circle.viewmodel

import app.circle.CircleMemberEmailUseCase
import app.circle.state.CircleMyTeamSearchSummaryViewState

internal suspend fun CircleMyTeamSearchSummaryViewModel.primaryCtaClicked(
    isEmailVerified: Boolean,
    isOnTeam: Boolean
) {
    if (isEmailVerified && isOnTeam) {
        eventSender.send(CircleMyTeamSearchSummaryViewModel.Event.Done)
    } else if (isEmailVerified && !isOnTeam) {
        eventSender.send(CircleMyTeamSearchSummaryViewModel.Event.VerifyEmail(currentViewState().email))
    } else {
        val result: Boolean = circleMemberEmailUseCase(
            CircleMemberEmailUseCase.Args(
                (currentViewState() as CircleMyTeamSearchSummaryViewState).email
            )
        )
        if (result) {
            eventSender.send(
                CircleMyTeamSearchSummaryViewModel.Event.VerifyEmail(
                    (currentViewState() as CircleMyTeamSearchSummaryViewState).email
                )
            )
        } else {
            // error
            eventSender.send(CircleMyTeamSearchSummaryViewModel.Event.UnexpectedError)
        }
    }
}
