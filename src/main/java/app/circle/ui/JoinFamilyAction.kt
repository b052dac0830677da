/*
 * Click action that accepts a family invite. It logs an analytics event, reads the invite code and
 * circle name from the current view state, then launches the accept continuation in the view model
 * scope.
 */
package app.circle.ui

import androidx.lifecycle.viewModelScope
import com.dorlalin.circle.networking.entities.CircleType
import kotlinx.coroutines.launch
import app.verifyemail.acceptInviteContinuation
import app.verifyemail.FamilyInviteViewModel
import app.pvs.loading.VerifyFamilyInviteViewState

class JoinFamilyAction(
    private val viewModel: FamilyInviteViewModel?
) : () -> Unit {
    override fun invoke() {
        if (viewModel != null) {
            viewModel.analyticsManager.logEvent("acceptJoinJumboFamily", "home")
            // The cast requires the current state to be VerifyFamilyInviteViewState; any other
            // state throws ClassCastException.
            val invitationCode = (viewModel.currentViewState() as VerifyFamilyInviteViewState).code
            val circleName = (viewModel.currentViewState() as VerifyFamilyInviteViewState).circleName
            viewModel.viewModelScope.launch {
                viewModel.acceptInviteContinuation(invitationCode, circleName)
            }
        }
    }
}
