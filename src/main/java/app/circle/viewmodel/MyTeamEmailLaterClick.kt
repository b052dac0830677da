/*
 * A suspend callback that, when invoked, sends MyTeamEmailActionDone through the view model's
 * events.
 */
package app.circle.viewmodel

class MyTeamEmailLaterClick(
    private val viewModel: MyTeamEmailStatusViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.events.send(MyTeamEmailStatusViewModel.MyTeamEmailAction.MyTeamEmailActionDone)
    }
}
