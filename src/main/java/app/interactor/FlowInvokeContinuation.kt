package app.interactor

import app.briefing.BriefingController
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps the input until a collector arrives, then hands both to the controller.
 */
class FlowInvokeContinuation(private val flow: BriefingController, private val input: Any?) {
   suspend operator fun invoke(upstream: FlowCollector<Any?>) {
      flow.collectState(input,upstream)
   }
}
