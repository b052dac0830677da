/*
 * Sits between the untyped shared event flow and a typed collector, silently dropping every value
 * of another type.
 */
package app.activity2

import app.events2.SendSupportLogsEvent
import kotlinx.coroutines.flow.FlowCollector

// Passes on only SendSupportLogsEvent values.
class JsDownloadEventFilter<T>(val upstream: FlowCollector<T>) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (value is SendSupportLogsEvent) {
            // T is erased, so this cast is not checked at runtime; the upstream given must accept
            // SendSupportLogsEvent.
            upstream.emit(value as T)
        }
    }
}
