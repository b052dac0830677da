/*
 * Wraps an upstream flow and passes on only AnnouncementClickedEvent instances, subclasses
 * included because the check uses is. Everything else is dropped silently.
 */
package app.home4

import app.events2.AnnouncementClickedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AnnouncementClickFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect { event ->
            if (event is AnnouncementClickedEvent) {
                collector.emit(event)
            }
        }
    }
}
