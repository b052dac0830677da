/*
 * Renders the confirm-info screen's two-button row from a nullable state, wiring the primary
 * button to the view model's onConfirmClicked and the secondary button to onEditInfoClicked.
 */
package app.circle.ui

import androidx.compose.runtime.Composable
import app.circle.state.CircleConfirmInfoModel
import app.circle.viewmodel.CircleConfirmInfoViewModel
import app.breach.ui2.ActionButtonLayout

class ActionButtonContent(
    private val viewModel: CircleConfirmInfoViewModel,
    private val state: CircleConfirmInfoModel?
) {
    @Composable
    operator fun invoke() {
        // A null state enables both buttons; only an in-flight form submission disables them.
        val primaryEnabled = !(state?.isSubmittingForm ?: false)
        val primaryLabel = state?.primaryCtaLabel
        val secondaryEnabled = !(state?.isSubmittingForm ?: false)
        val secondaryLabel = state?.secondaryCtaLabel
        ActionButtonLayout(
            enabled = primaryEnabled,
            text = primaryLabel,
            onClick = LaunchFlowAction(viewModel),
            secondaryText = secondaryLabel,
            secondaryEnabled = secondaryEnabled,
            onSecondaryClick = LaunchSkipAction(viewModel),
        )
    }
}
