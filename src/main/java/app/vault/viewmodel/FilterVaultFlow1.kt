/*
 * Wraps a flow so that collecting it passes only ServiceConfigEvent values downstream.
 */
package app.vault.viewmodel

import app.events2.ServiceConfigEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterVaultFlow1(private val flow: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(FilteringCollector1(collector))
    }

    class FilteringCollector1(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Other values are dropped silently, and the source is still collected to its end.
            if (value is ServiceConfigEvent) {
                collector.emit(value)
            }
        }
    }
}
