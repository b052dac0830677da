/*
 * Wraps an untyped upstream flow so that collecting it forwards each ServiceConfigEvent to the
 * downstream collector, cast to T, and drops every other value, nulls included.
 */
package app.twofa2

import app.events2.ServiceConfigEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the ServiceConfigEvent values of the upstream flow.
internal class FilterIsInstanceFlow<T : Any>(private val upstream: Flow<*>) : Flow<T> {
  override suspend fun collect(collector: FlowCollector<T>) {
    upstream.collect(FilterIsInstanceCollector(collector))
  }

  class FilterIsInstanceCollector<T : Any>(private val collector: FlowCollector<T>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
      if (value is ServiceConfigEvent) {
        @Suppress("UNCHECKED_CAST")
        collector.emit(value as T)
      }
    }
  }
}
