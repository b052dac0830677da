/*
 * Sends CloseFlow with the service type and preferences; both must be non-null.
 */
package app.archive3

internal suspend fun ArchiveFlowViewModel.closeFlow() {
    val finishedEvent = ArchiveFlowViewModel.FlowEvent.CloseFlow(serviceType!!, archivePreferences!!)
    eventChannel.send(finishedEvent)
}
