/*
 * Forwards a done click to the view model as a DoneClicked event.
 */
package ftc.viewmodel

class DoneClickedHandler(
    private val viewModel: InviteFriendsViewModel
) {
    suspend fun handle() {
        viewModel.eventChannel.send(InviteFriendsViewModel.InviteFriendsEvent.DoneClicked)
    }
}
