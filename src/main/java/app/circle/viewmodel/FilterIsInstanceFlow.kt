/*
 * Narrows an untyped flow to permission results, so that a collector can be typed to
 * PermissionRequestReturnedEvent.
 */
package app.circle.viewmodel

import app.events2.PermissionRequestReturnedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the PermissionRequestReturnedEvent values of the wrapped flow.
class FilterIsInstanceFlow(
        private val flow: Flow<Any>
) : Flow<PermissionRequestReturnedEvent> {
    override suspend fun collect(collector: FlowCollector<PermissionRequestReturnedEvent>) {
        // Each collect starts one collection of the wrapped flow. Other values are dropped, and
        // the wrapped flow waits while the downstream collector handles each match.
        flow.collect(object : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                if (value is PermissionRequestReturnedEvent) {
                    collector.emit(value)
                }
            }
        })
    }
}
