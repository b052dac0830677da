/*
 * Wraps an upstream flow so collectors receive only ChatBadgeRefreshEvent values, via
 * TypeFilterCollector.
 */
package app.settings.actions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypeFilterFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(TypeFilterCollector(collector))
    }
}
