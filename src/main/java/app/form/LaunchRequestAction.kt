/*
 * Click callback that runs InviteFriendsClickHandler(viewModel).handle() in the view model's
 * coroutine scope, so invoke returns at once.
 */
package app.form

import ftc.viewmodel.InviteFriendsClickHandler
import ftc.viewmodel.InviteFriendsViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LaunchRequestAction(val viewModel: InviteFriendsViewModel) : () -> Unit {
    override fun invoke() {
        // Each invoke launches the invite-friends request.
        viewModel.viewModelScope.launch { InviteFriendsClickHandler(viewModel).handle() }
    }
}
