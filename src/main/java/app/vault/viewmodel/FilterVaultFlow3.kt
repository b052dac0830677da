/*
 * A flow wrapper whose collector lets through only ServiceEvent values, including subtypes,
 * because of the is check.
 */
package app.vault.viewmodel

import app.events2.ServiceEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterVaultFlow3(private val flow: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(FilteringCollector3(collector))
    }

    class FilteringCollector3(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Non-matching values return at once without emitting anything.
            if (value is ServiceEvent) {
                collector.emit(value)
            }
        }
    }
}
