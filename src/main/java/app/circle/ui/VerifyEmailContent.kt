package app.circle.ui

import androidx.compose.runtime.Composer
import app.circle.state.CircleMyTeamEmailStatusViewState
import app.circle.viewmodel.MyTeamEmailStatusViewModel

class VerifyEmailContent(val emailState: CircleMyTeamEmailStatusViewState, val emailActions: MyTeamEmailStatusViewModel, val onVerifyClicked: Function0<Unit>, val changedFlags: Int) : Function2<Composer, Int, Unit> {
    /**
     * p2 is ignored and the captured flags are used instead. For example, 0 becomes 0x40, while
     * 0x3FE passes through unchanged.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // Passes on the caller's change bits for the state and callback, marking the view model as uncertain
        EmailContent(
            emailState,
            emailActions,
            onVerifyClicked,
            p1,
            changedFlags and 0x380 or (changedFlags and 0xe or 0x40 or (changedFlags and 0x70))
        )
    }
}
