/*
 * Passes on only the events whose runtime class equals one in the view model's eventTypes. The
 * list is read again for each event, so a change to it applies to later events.
 */
package app.home4

import app.event.AppEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredEventFlow(
    private val upstream: Flow<AppEvent>,
    private val viewModel: HomeScreenViewModel
) : Flow<AppEvent> {
    override suspend fun collect(collector: FlowCollector<AppEvent>) {
        upstream.collect { event ->
            // Only events whose exact class is registered are passed on
            if (viewModel.eventTypes.any { it == event.javaClass }) {
                collector.emit(event)
            }
        }
    }
}
