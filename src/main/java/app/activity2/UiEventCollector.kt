/*
 * Passes each ShowMessageEvent, together with the activity itself, to show() on the activity's
 * jobTracker.
 */
package app.activity2

import app.events2.ShowMessageEvent
import com.dorlalin.AppActivity
import kotlinx.coroutines.flow.FlowCollector

class UiEventCollector(val activity: AppActivity) : FlowCollector<ShowMessageEvent> {

    override suspend fun emit(value: ShowMessageEvent) {
        activity.jobTracker.show(value, activity)
    }
}
