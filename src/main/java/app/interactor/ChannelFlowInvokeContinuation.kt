package app.interactor

import app.channels.FlowCollector
import app.pvs.loading.ScopedFlowSource

/**
 * Binds one input to a flow source so a collector can run the action later.
 */
class ChannelFlowInvokeContinuation(private val flow: ScopedFlowSource, private val input: Any?) {
   suspend operator fun invoke(collector: FlowCollector) {
      flow.performAction(input, collector)
   }
}
