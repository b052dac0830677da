package pelrario

import com.dorlalin.trackerblockerservice.JumboBlockTrackersService

/**
 * Cancels the service's job if it is still active and waits for it to finish.
 */
internal suspend fun JumboBlockTrackersService.cancelJob() {
    if (job.isActive) {
        job.cancel()
        // join suspends until the cancelled job completes. An inactive job returns at once.
        job.join()
    }
}
