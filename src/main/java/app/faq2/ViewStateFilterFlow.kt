/*
 * Wraps an upstream flow of any element type and passes on only ChatMessageReceivedEvent values.
 * Nothing runs until collect is called, which then collects the upstream through a filtering
 * collector.
 */
package app.faq2

import app.events2.ChatMessageReceivedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewStateFilterFlow(
    upstream: Flow<*>,
) : Flow<Any?> {

    private val upstream: Flow<*> = upstream

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(
            ViewStateFilterCollector(collector),
        )
    }


    class ViewStateFilterCollector(
        private val downstream: FlowCollector<Any?>,
    ) : FlowCollector<Any?> {

        /**
         * Any other value, including null, is dropped without an error.
         */
        override suspend fun emit(value: Any?) {
            if (value is ChatMessageReceivedEvent) {
                downstream.emit(value)
            }
        }
    }
}
