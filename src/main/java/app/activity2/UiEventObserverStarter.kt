/*
 * Collects the app-wide event flow for as long as it runs, sending ShowMessageEvent values through
 * ThirdEventFilter to UiEventCollector.
 */
package app.activity2

import app.event.EventsObservable
import com.dorlalin.AppActivity
import kotlinx.coroutines.CoroutineScope

class UiEventObserverStarter(val activity: AppActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        EventsObservable.eventsFlow.collect(ThirdEventFilter(UiEventCollector(activity)))
    }
}
