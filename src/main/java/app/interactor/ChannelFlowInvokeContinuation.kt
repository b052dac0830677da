/*
 * Binds a ScopedFlowSource to one input, so invoking it with a collector runs performAction(input,
 * collector).
 */
package app.interactor

import app.pvs.loading.ScopedFlowSource
import kotlinx.coroutines.flow.FlowCollector

class ChannelFlowInvokeContinuation<TParams, TItem>(private val flow: ScopedFlowSource<TParams, TItem>, private val input: TParams) {
   suspend operator fun invoke(collector: FlowCollector<TItem>) {
      flow.performAction(input, collector)
   }
}
