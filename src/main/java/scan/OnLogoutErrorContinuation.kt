package scan

import com.dorlalin.R

private suspend fun ScanViewModel.onLogoutErrorContinuation() {
    // The toast inserts the screen title into the disconnect error text.
    eventChannel.send(
        event = ScanEvent.ShowToastMessage(
            message = context.getString(R.string.service_disconnect_error, getScreenTitle()),
        ),
    )
    ScanEvent.CloseScreen(
        resultBundle(fromDeactivation = true),
    )
}
