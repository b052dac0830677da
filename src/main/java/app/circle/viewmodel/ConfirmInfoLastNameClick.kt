/*
 * A suspend callback that, when invoked, sends NavigateToHome through the view model's events
 * channel.
 */
package app.circle.viewmodel

class ConfirmInfoLastNameClick(
    private val viewModel: CircleConfirmInfoViewModel
) : suspend () -> Unit {
    override suspend  fun invoke() {
        viewModel.events.send(
            CircleConfirmInfoViewModel.CircleConfirmInfoEffect.NavigateToHome
        )
    }
}
