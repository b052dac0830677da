/*
 * Asks the screen, through the event channel, to save the current archivePreferences.
 */
package app.archive3

import app.archive3.ArchiveReviewSettingsViewModel.UiEvent

suspend fun ArchiveReviewSettingsViewModel.startArchiveProcessJob() {
    eventChannel.send(
        UiEvent.SaveArchiveSettings(
            archivePreferences = archivePreferences
        )
    )
}
