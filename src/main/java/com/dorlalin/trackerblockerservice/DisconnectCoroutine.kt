/*
 * Stops the service on its own coroutine scope: it closes the tunnel unless the service is already
 * closing or stopped, then cancels, drops the foreground notification, refreshes alerts and ends
 * in STOPPED. From RUNNING the state goes CLOSING, CLOSED, CANCELLING, STOPPED; from PAUSED it
 * skips CLOSING and CLOSED.
 */
package com.dorlalin.trackerblockerservice

import android.app.Service
import com.dorlalin.trackerblockerservice.JumboBlockTrackersService.ServiceState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun JumboBlockTrackersService.disconnect() {
    scope.launch {
        state.get().also {
            if (it !== ServiceState.STOPPED && it !== ServiceState.CLOSING && it !== ServiceState.CLOSED) {
                // A paused tunnel is closed without being marked CLOSED.
                val isPauseState = it == ServiceState.PAUSED
                if (!isPauseState) {
                    state.getAndSet(ServiceState.CLOSING).toString()
                }
                withContext(Dispatchers.IO) {
                    closeNetworkInterface(isPauseState)
                }
            }
        }

        JumboBlockTrackersService.markCancelling(this@disconnect)
        stopForeground(Service.STOP_FOREGROUND_REMOVE)
        alertManager.refresh()
        stopSelf()

        state.get().also {
            if (it !== ServiceState.STOPPED) {
                state.getAndSet(ServiceState.STOPPED).toString()
            }
        }
    }
}
