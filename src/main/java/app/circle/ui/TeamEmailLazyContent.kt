/*
 * Lazy-list builder for the team email status screen: an icon, a spacer, then the title and
 * subtitle text, all driven by one view state.
 */
package app.circle.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.circle.state.CircleMyTeamEmailStatusViewState

class TeamEmailLazyContent(private val state: CircleMyTeamEmailStatusViewState) : Function1<LazyListScope, Unit> {
    override fun invoke(receiver: LazyListScope) {
        receiver.item { MyTeamEmailIcon(state = state) }
        receiver.item { EmailVerifyLambdas.spacerItem.invoke(this) }
        receiver.item { TeamEmailStatusItem(state = state).invoke(this) }
    }
}
