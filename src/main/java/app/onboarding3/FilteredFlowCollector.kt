/*
 * Wraps a downstream collector and forwards a value only when it is a
 * `PermissionRequestReturnedEvent`, silently dropping all others.
 */
package app.onboarding3

import app.events2.PermissionRequestReturnedEvent
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlowCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is PermissionRequestReturnedEvent) {
            downstream.emit(value)
        }
    }
}
