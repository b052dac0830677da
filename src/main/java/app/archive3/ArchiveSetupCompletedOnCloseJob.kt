package app.archive3

internal suspend fun ArchiveSetupCompletedViewModel.archiveSetupCompletedOnClose() {
    // Carries the current service and archivePrefs so the receiver can close the flow with them.
    val finishedEvent = ArchiveSetupCompletedViewModel.Event.CloseFlow(service, archivePrefs)
    eventChannel.send(finishedEvent)
}
