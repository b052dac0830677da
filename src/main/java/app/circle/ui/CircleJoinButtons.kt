package app.circle.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.breach.ui2.ActionButtonLayout
import app.verifyemail.FamilyInviteViewModel
import com.dorlalin.R

/** Join and "not now" buttons of the family invite: both act on the same view model. */
@Composable
internal fun CircleJoinDialogContent(viewModel: FamilyInviteViewModel?) {
    ActionButtonLayout(
        enabled = true,
        text = stringResource(R.string.circle_join_primary_cta),
        onClick = JoinFamilyAction(viewModel),
        secondaryEnabled = true,
        secondaryText = stringResource(R.string.circle_join_secondary_cta),
        onSecondaryClick = RefreshAction(viewModel),
    )
}
