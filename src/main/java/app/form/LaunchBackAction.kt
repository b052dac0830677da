package app.form

import ftc.viewmodel.DoneClickedHandler
import ftc.viewmodel.InviteFriendsViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LaunchBackAction(val viewModel: InviteFriendsViewModel) : () -> Unit {
    override fun invoke() {
        // Each invoke launches the invite screen's done step.
        viewModel.viewModelScope.launch { DoneClickedHandler(viewModel).handle() }
    }
}
