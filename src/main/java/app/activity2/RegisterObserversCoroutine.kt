package app.activity2

import com.dorlalin.AppActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the messages that queued up in [AppActivity.jobTracker] while the activity was not
 * resumed.
 */
class RegisterObserversCoroutine(
    private val activity: AppActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val snackbarQueue = activity.jobTracker
        // Every pending event is shown against this activity; an empty queue shows nothing.
        for (event in snackbarQueue.pendingEvents.toList()) {
            snackbarQueue.show(event, activity)
        }
    }
}
