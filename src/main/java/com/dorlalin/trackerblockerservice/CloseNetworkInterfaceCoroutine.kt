package com.dorlalin.trackerblockerservice

import com.dorlalin.trackerblockerservice.JumboBlockTrackersService.ServiceState
import kotlinx.coroutines.yield
import java.io.IOException

/**
 * This closes the interface used by the trackers service to block and unblock tracking requests
 */
internal suspend inline fun JumboBlockTrackersService.closeNetworkInterface(paused: Boolean) {
    yield()
    try {
        outputStream?.close()
        inputStream?.close()
        tunInterface?.close()
    } catch (ex: IOException) {
        // A failed close is ignored; the references are cleared below either way
    } finally {
        // Cleared even when a close throws, so no closed stream stays referenced.
        outputStream = null
        inputStream = null
        tunInterface = null

        // When paused, the state is left as it is rather than set to CLOSED.
        if (!paused) {
            state.getAndSet(ServiceState.CLOSED).toString()
        }
    }
    yield()
}
