/*
 * On dismissal, sends NavigateHome through the family invite view model, but first records the
 * web-auth dismissal if the current state came from a web-auth flow.
 */
package app.verifyemail

import app.pvs.loading.VerifyFamilyInviteViewState
import app.verifyemail.FamilyInviteViewModel.JoinEffect.NavigateHome

internal class CircleInviteDismissClicked(
    private val viewModel: FamilyInviteViewModel,
) {
    suspend operator fun invoke() {
        val viewState = viewModel.currentViewState()
        if (viewState.webAuthFlow) {
            viewModel.userDataManager.setWebAuthDismissed(true)
        }
        viewModel.eventChannel.send(NavigateHome)
    }
}
