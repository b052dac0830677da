/*
 * Turns analytics opt-in on, then queues an OpenWebPage action for the support site on the view
 * model's action channel.
 */
package app.settings.actions

import app.settings.actions.SettingsViewModel.SettingsAction.OpenWebPage

internal class ReadFaqClickedCoroutine(private val viewModel: SettingsViewModel) {
    suspend operator fun invoke() {
        with(viewModel) {
            analyticsManager.setOptIn(true)
            actionChannel.send(OpenWebPage("https://support.vendor.example"))
        }
    }
}
