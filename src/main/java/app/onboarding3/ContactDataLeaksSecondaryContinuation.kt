/*
 * Chooses the outcome of the secondary action. An eligible user gets Back; during onboarding it
 * finishes onboarding and sends Continue; otherwise it sends CloseFlow. Null args make
 * isOnboarding == true false, so they fall through to CloseFlow.
 */
package app.onboarding3

class ContactDataLeaksSecondaryContinuation(private val viewModel: ContactDataLeaksViewModel) {
    suspend operator fun invoke() {
        if (viewModel.checkEligibility()) {
            viewModel.shareChannel.send(ContactDataLeaksViewModel.ViewEvent.Back)
        } else if (viewModel.args?.isOnboarding == true) {
            // The onboarding's last step: it ends here, and home opens.
            viewModel.userDataManager.finishOnboarding(false)
            viewModel.shareChannel.send(ContactDataLeaksViewModel.ViewEvent.Continue)
        } else {
            viewModel.shareChannel.send(ContactDataLeaksViewModel.ViewEvent.CloseFlow())
        }
    }
}
