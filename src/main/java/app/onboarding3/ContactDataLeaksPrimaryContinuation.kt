/*
 * Chooses the outcome of the primary action. With contacts permission it sends Skip; otherwise an
 * active trial opens the share sheet; with neither, it records a contactPermission error before
 * sending Dismiss.
 */
package app.onboarding3

class ContactDataLeaksPrimaryContinuation(private val viewModel: ContactDataLeaksViewModel) {
    suspend operator fun invoke() {
        if (viewModel.contentAccessManager.hasContactsPermission()) {
            viewModel.shareChannel.send(ContactDataLeaksViewModel.ViewEvent.Skip)
        } else if (viewModel.userDataManager.isTrialActive()) {
            viewModel.showShareSheet()
        } else {
            viewModel.analyticsManager.trackError(
                "contactPermission:jumbo",
                viewModel.args?.analyticsSource
            )
            viewModel.shareChannel.send(ContactDataLeaksViewModel.ViewEvent.Dismiss)
        }
    }
}
