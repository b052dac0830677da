/*
 * Generic gate between the shared event flow and a typed collector; UiEventObserverStarter pairs
 * it with UiEventCollector, casting to T unchecked.
 */
package app.activity2

import app.events2.ShowMessageEvent
import kotlinx.coroutines.flow.FlowCollector

// Passes on only ShowMessageEvent values.
class ThirdEventFilter<T>(val upstream: FlowCollector<T>) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (value is ShowMessageEvent) {
            upstream.emit(value as T)
        }
    }
}
