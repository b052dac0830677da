package app.form

import viewmodel.InviteFriendsBackTask
import ftc.viewmodel.InviteFriendsViewModel

class LaunchBackAction(val viewModel: InviteFriendsViewModel) : () -> Unit {
    override fun invoke() {
        // Builds a new InviteFriendsBackTask on every invoke, with null as its second argument.
        androidx.activity.s_2.L0(androidx.constraintlayout.widget.i_2.e0(viewModel), null, null,
            InviteFriendsBackTask(viewModel, null), 3)
    }
}
