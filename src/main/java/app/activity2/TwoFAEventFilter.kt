/*
 * Takes values of any type and forwards only RequestPermissionsEvent instances, cast unchecked to
 * T, to the wrapped collector.
 */
package app.activity2

import app.events2.RequestPermissionsEvent
import kotlinx.coroutines.flow.FlowCollector

// Forwards only RequestPermissionsEvent values to the wrapped collector.
class TwoFAEventFilter<T>(
    private val upstream: FlowCollector<T>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is RequestPermissionsEvent) {
            @Suppress("UNCHECKED_CAST") upstream.emit(value as T)
        }
    }
}
