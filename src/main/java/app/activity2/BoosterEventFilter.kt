package app.activity2

import app.events2.ShowBoosterAlertEvent
import kotlinx.coroutines.flow.FlowCollector

// Forwards only ShowBoosterAlertEvent values to the wrapped collector.
class BoosterEventFilter<T>(
    private val upstream: FlowCollector<T>,
) : FlowCollector<T> {

    /**
     * Anything else is dropped, so the wrapped collector sees only booster alerts.
     */
    override suspend fun emit(value: T) {
        if (value is ShowBoosterAlertEvent) {
            upstream.emit(value)
        }
    }
}
