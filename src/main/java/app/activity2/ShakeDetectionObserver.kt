/*
 * Collects the app-wide event flow while the calling coroutine runs. PayloadFilterCollector passes
 * only ShakeToReportBugEvent payloads on to ShakeDetectionCollector, and collect suspends until
 * cancellation.
 */
package app.activity2

import app.event.EventsObservable
import app.events2.ShakeToReportBugEvent
import com.dorlalin.AppActivity
import kotlinx.coroutines.CoroutineScope

class ShakeDetectionObserver(private val activity: AppActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EventsObservable.eventsFlow.collect(
            PayloadFilterCollector<ShakeToReportBugEvent>(ShakeDetectionCollector(activity))
        )
    }
}
