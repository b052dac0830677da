/*
 * Emits OpenMailAppClicked on the deep-link view model's event channel for the screen collecting
 * events.
 */
package app.verifyemail

import app.verifyemail.VerifyFamilyDeepLinkViewModel.VerifyEvent.OpenMailAppClicked

internal class DeepLinkOpenMailAppClicked(
    private val viewModel: VerifyFamilyDeepLinkViewModel,
) {
    suspend operator fun invoke() {
        viewModel.eventChannel.send(OpenMailAppClicked)
    }
}
