package app.cards

import app.event.AppEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only events whose exact class is one the view model listens for
internal class ClassFilteredEventFlow(
    private val sourceFlow: Flow<AppEvent>,
    private val viewModel: ProtectionCategoryViewModel,
) : Flow<AppEvent> by sourceFlow {
    override suspend fun collect(collector: FlowCollector<AppEvent>) {
        sourceFlow.collect {
            // Matches exact classes, so subclasses of a listed class are dropped; an empty list
            // passes nothing.
            if (it.javaClass in viewModel.permissionActivityClasses) {
                collector.emit(it)
            }
        }
    }
}
