/*
 * Turns each chat-message-received event into a settings refresh, treating a null flag as false.
 */
package app.settings.actions

import app.events2.ChatMessageReceivedEvent

class SettingsEventObserver(private val viewModel: SettingsViewModel) {
    operator fun invoke(event: ChatMessageReceivedEvent) {
        viewModel.refreshSettings(viewModel.flag == true)
    }
}
