/*
 * Collects the app-wide event flow for as long as it runs, routing SendSupportLogsEvent values
 * through the filter into JsDownloadCollector.
 */
package app.activity2

import app.event.EventsObservable
import com.dorlalin.AppActivity
import kotlinx.coroutines.CoroutineScope

class JsDownloadStarter(val activity: AppActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        EventsObservable.eventsFlow.collect(JsDownloadEventFilter(JsDownloadCollector(activity)))
    }
}
