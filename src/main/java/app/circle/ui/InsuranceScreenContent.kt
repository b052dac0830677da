/*
 * Passes the search summary state, view model, enabled and visible flags and click callback
 * unchanged to OnboardingContent, so that screen can be supplied as a composable function object.
 */
package app.circle.ui

import androidx.compose.runtime.Composer
import app.circle.state.CircleMyTeamSearchSummaryViewState
import app.circle.viewmodel.CircleMyTeamSearchSummaryViewModel

class InsuranceScreenContent(
    private val state: CircleMyTeamSearchSummaryViewState,
    private val viewModel: CircleMyTeamSearchSummaryViewModel,
    private val isEnabled: Boolean,
    private val isVisible: Boolean,
    private val onClick: () -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        OnboardingContent(
            state = state,
            viewModel = viewModel,
            isEnabled = isEnabled,
            isVisible = isVisible,
            onClick = onClick
        )
    }
}
