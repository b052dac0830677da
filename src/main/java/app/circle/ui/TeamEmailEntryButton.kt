package app.circle.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.breach.ui2.ActionButtonLayout
import app.circle.state.CircleTeamEmailEntryViewState
import app.circle.viewmodel.MyTeamEmailEntryViewModel
import com.dorlalin.R

/** Next on the team email entry: submits the typed work email; a spinner while it is checked. */
@Composable
fun NextButtonContent2(
    state: CircleTeamEmailEntryViewState,
    isSubmitEnabled: MutableState<Boolean>,
    viewModel: MyTeamEmailEntryViewModel,
) {
    ActionButtonLayout(
        enabled = isSubmitEnabled.value && !state.isLoading,
        text = stringResource(R.string.onboarding_next),
        content = if (state.isLoading) NextStepLambdas.progressColumnContent else null,
        onClick = { state.emailInputItem?.let(viewModel::onEmailSubmitted) },
        secondaryEnabled = false,
        secondaryText = null,
        onSecondaryClick = null,
    )
}
