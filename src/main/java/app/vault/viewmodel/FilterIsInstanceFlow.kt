/*
 * Passes only GoogleDriveSyncEvent values from the source flow downstream; collecting the wrapper
 * collects the source through a filtering collector.
 */
package app.vault.viewmodel

import app.events2.GoogleDriveSyncEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceFlow(private val source: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(FilterIsInstanceProducer(collector))
    }

    private class FilterIsInstanceProducer<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Other values are dropped without error.
            when (value) {
                is GoogleDriveSyncEvent -> collector.emit(value)
            }
        }
    }
}
