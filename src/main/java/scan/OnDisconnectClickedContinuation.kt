/*
 * Sends a disconnect-service dialog event carrying the screen title and setting id.
 */
package scan

import scan.ScanViewModel.ScanEvent

suspend fun ScanViewModel.onDisconnectClickedContinuation() {
    eventChannel.send(
        ScanEvent.ShowDisconnectServiceDialog(getScreenTitle(), getSettingId()),
    )
}
