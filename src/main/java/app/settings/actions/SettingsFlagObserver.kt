/*
 * Turns each chat badge refresh event into a settings refresh, treating a null flag as false.
 */
package app.settings.actions

import app.events2.ChatBadgeRefreshEvent

class SettingsFlagObserver(private val viewModel: SettingsViewModel) {
    operator fun invoke(event: ChatBadgeRefreshEvent) {
        viewModel.refreshSettings(viewModel.flag == true)
    }
}
