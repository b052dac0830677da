/*
 * Each collect makes its own upstream subscription through FilteringCollector, which forwards
 * matching values and drops the rest. Because upstream is a SharedFlow, collect does not complete
 * normally.
 */
package app.chat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import app.events2.ChatMessageReceivedEvent

// Passes on only the ChatMessageReceivedEvent values of the upstream flow.
class FilteredFlow<T>(private val upstream: SharedFlow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(FilteringCollector(collector))
    }

    class FilteringCollector<T>(val downstream: FlowCollector<T>) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A runtime type check. If T can never be a ChatMessageReceivedEvent, the flow emits
            // nothing.
            if (value is ChatMessageReceivedEvent) {
                downstream.emit(value)
            }
        }
    }
}
