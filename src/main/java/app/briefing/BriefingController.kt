/*
 * Sets out the contract a briefing controller implements: lifecycle callbacks, event handling,
 * request execution and member updates. A companion helper turns a controller and its params into
 * a flow.
 */
package app.briefing

import android.view.Window
import androidx.fragment.app.q0_2
import cm.SourceType
import com.android.volley.toolbox.e_2
import g2.BriefingEvent
import g2.StatusBarInsets
import kk.LandscapeConfig
import kotlinx.coroutines.flow.g0_2
import kotlinx.coroutines.flow.h_2
import kotlinx.coroutines.flow.i_2
import kotlinx.coroutines.o0_2
import oj.Completion
import app.interactor.FlowInvokeContinuation
import java.io.IOException
import u6.Facebook2FAResolveTask
import zl.TargetType

abstract class BriefingController() {

  constructor(window: Window) : this()

  abstract fun onStart()

  abstract fun onStop()

  abstract fun handleEvent(event: BriefingEvent): Any?

  open fun onMemberUpdate(member: LandscapeConfig, collection: Collection<*>) {
    // Hands the collection to the member unchanged by default; it is open so subclasses can
    // replace it.
    member.updateWith(collection)
  }

  abstract fun onRequest(request: StatusBarInsets): Boolean

  abstract fun addMember(member: LandscapeConfig)

  @Throws(IOException::class)
  abstract fun executeRequest(request: Facebook2FAResolveTask, headers: Map<*, *>): e_2

  abstract fun onConflict(first: LandscapeConfig, second: LandscapeConfig)

  abstract fun resolve(source: SourceType): TargetType

  abstract fun produce(params: Any?, completion: Completion, collector: i_2): Any?

  companion object {
    /** Wraps the work for [params] in a flow that runs on the dispatcher held by [o0_2.a]. */
    @JvmStatic
    fun toFlow(controller: BriefingController, params: Any?): h_2 {
      val dispatcher = o0_2.a
      // The continuation captures this controller and params at call time, and the wrapped flow is
      // bound to the dispatcher read just above.
      return q0_2.x(g0_2(FlowInvokeContinuation(controller, params, null)), dispatcher)
    }
  }
}
