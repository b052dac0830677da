package app.activity2

import app.event.EventsObservable
import app.events2.ShakeToReportBugEvent
import com.dorlalin.AppActivity

class ShakeDetectionObserver(private val activity: AppActivity) {
    suspend fun observe() {
        // The filter is typed to ShakeToReportBugEvent, which is what ShakeDetectionCollector
        // accepts.
        EventsObservable.eventsFlow.collect(
            PayloadFilterCollector<ShakeToReportBugEvent>(ShakeDetectionCollector(activity))
        )
    }
}
