/*
 * Generic gate placed in front of a typed downstream collector; non-matching values vanish, and
 * matching ones are cast to T without a runtime check.
 */
package app.activity2

import app.events2.ShakeToReportBugEvent
import kotlinx.coroutines.flow.FlowCollector

// Passes on only ShakeToReportBugEvent values.
class PayloadFilterCollector<T>(val upstream: FlowCollector<T>) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (value is ShakeToReportBugEvent) {
            upstream.emit(value as T)
        }
    }
}
