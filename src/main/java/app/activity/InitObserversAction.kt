package app.activity

import app.events2.PlainEvent

/**
 * Observer body that starts a Google Drive sync on every PlainEvent. The event itself is never
 * read.
 */
class InitObserversAction(
    private val viewModel: AppActivityViewModel,
) : suspend (PlainEvent) -> Unit {

    override suspend fun invoke(event: PlainEvent) {
        viewModel.googleDriveRepository.syncGoogleDrive2FAData()
    }
}
