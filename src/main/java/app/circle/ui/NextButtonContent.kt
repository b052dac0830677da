/*
 * Renders the next-step button for the team search summary. The button is enabled, and its loading
 * content is cleared, once isVerifiedEmail is known. Its click is bound to a SubmitAction.
 */
package app.circle.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorlalin.R
import components.ActionButton
import app.circle.state.CircleMyTeamSearchSummaryViewState
import app.circle.viewmodel.CircleMyTeamSearchSummaryViewModel

@Composable
internal fun NextButtonContent(
    viewState: CircleMyTeamSearchSummaryViewState,
    viewModel: CircleMyTeamSearchSummaryViewModel,
    onClick: Boolean,
    onValueChangedCallback: Boolean
) {
    // The flag is true once isVerifiedEmail is non-null; while it is null, the button is disabled
    // and shows the progress indicator.
    val verificationPending = viewState.isVerifiedEmail != null
    // Both Boolean parameters are forwarded unchanged: onClick becomes isEmailVerified and
    // onValueChangedCallback becomes isOnTeam in the view model call.
    ActionButton(
        enabled = verificationPending,
        loadingContent = if (viewState.isVerifiedEmail == null) NextStepLambdas.progressColumnContent else null,
        text = stringResource(id = R.string.onboarding_next),
        onClick = SubmitAction(
            viewModel = viewModel,
            account = onClick,
            error = onValueChangedCallback
        )
    )
}
