/*
 * Collector wrapper that passes only PermissionRequestReturnedEvent values downstream and drops
 * every other value, null included.
 */
package app.identity2

import app.events2.PermissionRequestReturnedEvent
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceCollector(
    private val downstream: FlowCollector<PermissionRequestReturnedEvent>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is PermissionRequestReturnedEvent) {
            downstream.emit(value)
        }
    }
}
