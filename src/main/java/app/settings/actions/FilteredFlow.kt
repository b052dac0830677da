/*
 * Wraps a flow so that collecting it passes on only the values that are ChatMessageReceivedEvent
 * instances and silently drops every other value.
 */
package app.settings.actions

import app.events2.ChatMessageReceivedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow<T : Any>(
  private val flow: Flow<T>
) : Flow<T> {
  override suspend fun collect(collector: FlowCollector<T>) {
    flow.collect(Collector(collector))
  }

  class Collector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
      if (value !is ChatMessageReceivedEvent) return
      collector.emit(value)
    }
  }
}
