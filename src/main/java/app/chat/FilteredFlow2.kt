/*
 * Wraps an untyped flow so collectors receive only ChatMessageReceivedEvent values. Each collect
 * subscribes to the upstream through a filtering collector that drops everything else.
 */
package app.chat

import app.events2.ChatMessageReceivedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow2(private val upstream: Flow<*>) : Flow<ChatMessageReceivedEvent> {

    override suspend fun collect(collector: FlowCollector<ChatMessageReceivedEvent>) {
        // Filtering runs inside the caller's collection, with no buffering or extra coroutine.
        upstream.collect(FilteredCollector2(collector))
    }

    // Passes on only the values that are chat message events
    private class FilteredCollector2(
        private val downstream: FlowCollector<ChatMessageReceivedEvent>) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            if (value is ChatMessageReceivedEvent) {
                downstream.emit(value)
            }
        }

    }
}
