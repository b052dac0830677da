/*
 * A suspend callback that, when invoked, sends NavigateToEdit through the view model's events.
 */
package app.circle.viewmodel

class ConfirmInfoFirstNameClick(private val viewModel: CircleConfirmInfoViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.events.send(CircleConfirmInfoViewModel.CircleConfirmInfoEffect.NavigateToEdit)
    }
}
