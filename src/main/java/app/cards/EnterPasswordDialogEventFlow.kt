/*
 * Filters an event flow down to TwoFAShowEnterPasswordDialogEvent items. Flow declares only
 * collect, so this override replaces the delegated behaviour, and each collection re-collects the
 * source.
 */
package app.cards

import app.events2.TwoFAShowEnterPasswordDialogEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EnterPasswordDialogEventFlow(
    private val sourceFlow: Flow<Any>,
) : Flow<Any> by sourceFlow {
    override suspend fun collect(collector: FlowCollector<Any>) {
        sourceFlow.collect {
            if (it is TwoFAShowEnterPasswordDialogEvent) {
                collector.emit(it)
            }
        }
    }
}
