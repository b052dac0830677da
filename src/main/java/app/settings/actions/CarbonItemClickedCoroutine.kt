/*
 * Queues an OpenWebPage action for a fixed blog page on the view model's buffered action channel,
 * suspending only if the buffer is full.
 */
package app.settings.actions

import app.settings.actions.SettingsViewModel.SettingsAction.OpenWebPage

internal class CarbonItemClickedCoroutine(private val viewModel: SettingsViewModel) {
    suspend operator fun invoke() {
        with(viewModel) {
            val url = "https://blog.vendor.example/going-carbon-neutral.html"
            actionChannel.send(OpenWebPage(url))
        }
    }
}
