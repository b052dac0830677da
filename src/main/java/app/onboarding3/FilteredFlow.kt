/*
 * A flow that passes on only the `PermissionRequestReturnedEvent` values from its upstream flow.
 */
package app.onboarding3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(FilteredFlowCollector(collector))
    }
}
