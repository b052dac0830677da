/*
 * Click action that ignores taps while the state is loading. Otherwise it launches the primary-CTA
 * handler for the current email state in the view model's scope.
 */
package app.circle.ui

import app.circle.state.CircleMyTeamVerifyEmailViewState
import app.circle.viewmodel.MyTeamVerifyEmailViewModel
import app.circle.viewmodel.onPrimaryCtaClicked
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class VerifyEmailClickAction(
    val emailState: CircleMyTeamVerifyEmailViewState,
    val viewModel: MyTeamVerifyEmailViewModel?
) : Function0<Unit> {
    override operator fun invoke() {
        if (emailState.isLoading) return
        // With a null view model the safe calls turn the click into a no-op.
        viewModel?.viewModelScope?.launch {
            viewModel?.onPrimaryCtaClicked(emailState.emailState)
        }

    }
}
