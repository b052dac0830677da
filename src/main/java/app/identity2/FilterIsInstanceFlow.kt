/*
 * Flow that narrows an untyped upstream to PermissionRequestReturnedEvent values. Each collect
 * subscribes to upstream through a FilterIsInstanceCollector that wraps the caller's collector.
 */
package app.identity2

import app.events2.PermissionRequestReturnedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceFlow(
    private val upstream: Flow<Any?>
) : Flow<PermissionRequestReturnedEvent> {

    override suspend fun collect(collector: FlowCollector<PermissionRequestReturnedEvent>) {
        upstream.collect(FilterIsInstanceCollector(collector))
    }
}
