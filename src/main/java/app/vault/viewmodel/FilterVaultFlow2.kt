/*
 * Wraps a flow so that collecting it forwards only TwoFAShowEnterPasswordDialogEvent values and
 * drops the rest.
 */
package app.vault.viewmodel

import app.events2.TwoFAShowEnterPasswordDialogEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterVaultFlow2(private val flow: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(FilteringCollector2(collector))
    }

    class FilteringCollector2(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
        /**
         * Each upstream value is tested here. Only matches reach the wrapped collector.
         */
        override suspend fun emit(value: Any) {
            if (value is TwoFAShowEnterPasswordDialogEvent) {
                collector.emit(value)
            }
        }
    }
}
