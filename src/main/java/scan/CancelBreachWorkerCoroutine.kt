/*
 * Sends an event to cancel the scheduled worker with this tag.
 */
package scan

import scan.ScanViewModel.ScanEvent

suspend fun ScanViewModel.cancelBreachWorkerCoroutine(workerTag: String) {
    eventChannel.send(ScanEvent.CancelScheduleJalreNexWorker(workerTag))
}
