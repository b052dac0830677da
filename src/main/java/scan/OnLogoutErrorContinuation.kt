/*
 * Reports a failed disconnect with a toast naming the service, then closes the screen with a
 * result marked as coming from deactivation.
 */
package scan

import scan.ScanViewModel.ScanEvent
import com.dorlalin.R

suspend fun ScanViewModel.onLogoutErrorContinuation() {
    eventChannel.send(
        ScanEvent.ShowToastMessage(
            content = context.getString(R.string.service_disconnect_error, getScreenTitle()),
        ),
    )
    eventChannel.send(ScanEvent.CloseScreen(
        resultBundle(fromDeactivation = true),
    ))
}
