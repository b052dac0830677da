package app.form

import viewmodel.InviteFriendsBackTask
import ftc.viewmodel.InviteFriendsViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LaunchBackAction(val viewModel: InviteFriendsViewModel) : () -> Unit {
    override fun invoke() {
        // Builds a new InviteFriendsBackTask on every invoke, with null as its second argument.
        viewModel.viewModelScope.launch(block = InviteFriendsBackTask(viewModel, null))
    }
}
