/*
 * Collects the shared event flow for as long as it runs, handing each value that TwoFAEventFilter
 * passes on to PermissionRequestCollector.
 */
package app.activity2

import app.event.EventsObservable
import com.dorlalin.AppActivity
import kotlinx.coroutines.CoroutineScope

class PermissionRequestStarter(val activity: AppActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        EventsObservable.eventsFlow.collect(TwoFAEventFilter(PermissionRequestCollector(activity)))
    }
}
