/*
 * Untyped Any? binding: invoking forwards the stored input and the given collector to
 * performAction.
 */
package app.interactor

import app.pvs.loading.ScopedFlowSource
import kotlinx.coroutines.flow.FlowCollector

class FlowInvokeContinuation(private val flow: ScopedFlowSource<Any?, Any?>, private val input: Any?) {
   suspend operator fun invoke(upstream: FlowCollector<Any?>) {
      flow.performAction(input,upstream)
   }
}
