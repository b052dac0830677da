/*
 * Forwards the already-have-family dismissal to the deep-link view model as an
 * AlreadyHaveFamilyDismissed event.
 */
package app.verifyemail

import app.verifyemail.VerifyFamilyDeepLinkViewModel.VerifyEvent.AlreadyHaveFamilyDismissed

internal class DeepLinkAlreadyHaveFamilyDismissed(
    private val viewModel: VerifyFamilyDeepLinkViewModel,
) {
    suspend operator fun invoke() {
        viewModel.eventChannel.send(AlreadyHaveFamilyDismissed)
    }
}
