package app.briefing

import cm.SourceType
import com.android.volley.toolbox.e_2
import g2.BriefingEvent
import g2.StatusBarInsets
import kk.LandscapeConfig
import kotlinx.coroutines.flow.i_2
import kotlin.coroutines.Continuation
import u6.Facebook2FAResolveTask
import zl.TargetType

/**
 * Only carries a view state: every BriefingController method throws UnsupportedOperationException,
 * so no lifecycle, event or request call may reach it. As a data class, equality and hashCode
 * depend only on viewState.
 */
internal data class BriefingViewStatePVS(
  val viewState: BriefingViewState
) : BriefingController() {
  override fun onStart() = throw UnsupportedOperationException()

  override fun onStop() = throw UnsupportedOperationException()

  override fun handleEvent(event: BriefingEvent): Any? = throw UnsupportedOperationException()

  override fun onRequest(request: StatusBarInsets): Boolean = throw UnsupportedOperationException()

  override fun addMember(member: LandscapeConfig) = throw UnsupportedOperationException()

  override fun executeRequest(request: Facebook2FAResolveTask, headers: Map<*, *>): e_2 =
    throw UnsupportedOperationException()

  override fun onConflict(first: LandscapeConfig, second: LandscapeConfig) = throw UnsupportedOperationException()

  override fun resolve(source: SourceType): TargetType = throw UnsupportedOperationException()

  override fun produce(params: Any?, completion: Continuation<Any?>, collector: i_2): Any? =
    throw UnsupportedOperationException()
}
