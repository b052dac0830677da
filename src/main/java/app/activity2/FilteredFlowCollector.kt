package app.activity2

import app.events2.ShowAppUpgradedAlertEvent
import kotlinx.coroutines.flow.FlowCollector

// Forwards only ShowAppUpgradedAlertEvent values to the wrapped collector.
class FilteredFlowCollector<T>(
    private val upstream: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is ShowAppUpgradedAlertEvent) {
            upstream.emit(value)
        }
    }
}
