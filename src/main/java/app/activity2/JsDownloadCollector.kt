/*
 * On each SendSupportLogsEvent it receives, calls download() on the activity's pendingRepo and
 * then suspends in a withContext on Dispatchers.IO.
 */
package app.activity2

import app.events2.SendSupportLogsEvent
import com.dorlalin.AppActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class JsDownloadCollector(val activity: AppActivity) : FlowCollector<SendSupportLogsEvent> {

    override suspend fun emit(value: SendSupportLogsEvent) {
        activity.pendingRepo.download()
        withContext(Dispatchers.IO) {}
    }
}
