/*
 * Click handler that launches primaryCtaClicked on the team search summary view model within its
 * viewModelScope.
 */
package app.circle.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.circle.viewmodel.primaryCtaClicked
import app.circle.viewmodel.CircleMyTeamSearchSummaryViewModel

internal class SubmitAction(
    private val viewModel: CircleMyTeamSearchSummaryViewModel,
    private val account: Boolean,
    private val error: Boolean,
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.viewModelScope.launch {
            // The stored account flag is sent as isEmailVerified and error as isOnTeam.
            viewModel.primaryCtaClicked(
                    isEmailVerified = account,
                    isOnTeam = error
            )
        }
    }
}
