/*
 * Wraps an upstream flow so that its collectors receive only TwoFAShowEnterPasswordDialogEvent
 * values, and all other values are dropped.
 */
package scan

import app.events2.TwoFAShowEnterPasswordDialogEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypedFilterFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(TypedFilterCollector(collector))
    }

    private class TypedFilterCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Matches are forwarded in upstream order, and upstream waits while downstream handles
            // each one.
            if (value is TwoFAShowEnterPasswordDialogEvent) {
                downstream.emit(value)
            }
        }
    }
}
