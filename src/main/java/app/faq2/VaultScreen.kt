/*
 * Sends an OpenVault event on the view model's channel.
 */
package app.faq2

class VaultScreen(private val viewModel: FAQViewModel) {
    suspend operator fun invoke() {
        viewModel.channel.send(FAQViewModel.FAQEvent.OpenVault)
    }
}
