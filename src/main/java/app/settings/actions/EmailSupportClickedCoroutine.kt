/*
 * Turns analytics opt-in off, then queues the EmailSupport action on the view model's action
 * channel.
 */
package app.settings.actions

import app.settings.actions.SettingsViewModel.SettingsAction.EmailSupport

internal class EmailSupportClickedCoroutine(private val viewModel: SettingsViewModel) {
    suspend operator fun invoke() {
        with(viewModel) {
            analyticsManager.setOptIn(false)
            actionChannel.send(EmailSupport)
        }
    }
}
