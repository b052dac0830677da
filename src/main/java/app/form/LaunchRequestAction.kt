package app.form

import viewmodel.InviteFriendsRequestTask
import ftc.viewmodel.InviteFriendsViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LaunchRequestAction(val viewModel: InviteFriendsViewModel) : () -> Unit {
    override fun invoke() {
        // Builds a new InviteFriendsRequestTask on every invoke, with null as its second argument.
        viewModel.viewModelScope.launch(block = InviteFriendsRequestTask(viewModel, null))
    }
}
