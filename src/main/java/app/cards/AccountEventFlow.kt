/*
 * Wraps an event flow so collectors receive only ServiceTypeEvent items, passed on unchanged; all
 * other values are dropped.
 */
package app.cards

import app.events2.ServiceTypeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AccountEventFlow(
    private val sourceFlow: Flow<Any>,
) : Flow<Any> by sourceFlow {
    override suspend fun collect(collector: FlowCollector<Any>) {
        sourceFlow.collect {
            if (it is ServiceTypeEvent) {
                collector.emit(it)
            }
        }
    }
}
