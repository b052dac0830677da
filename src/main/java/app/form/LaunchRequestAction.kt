package app.form

import viewmodel.InviteFriendsRequestTask
import ftc.viewmodel.InviteFriendsViewModel

class LaunchRequestAction(val viewModel: InviteFriendsViewModel) : () -> Unit {
    override fun invoke() {
        // Builds a new InviteFriendsRequestTask on every invoke, with null as its second argument.
        androidx.activity.s_2.L0(androidx.constraintlayout.widget.i_2.e0(viewModel), null, null,
            InviteFriendsRequestTask(viewModel, null), 3)
    }
}
