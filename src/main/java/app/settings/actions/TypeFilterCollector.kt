package app.settings.actions

import app.events2.ChatBadgeRefreshEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector that passes on only ChatBadgeRefreshEvent values.
 */
class TypeFilterCollector(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Any other value is dropped without error, and upstream keeps emitting.
        if (value is ChatBadgeRefreshEvent) {
            collector.emit(value)
        }
    }
}
