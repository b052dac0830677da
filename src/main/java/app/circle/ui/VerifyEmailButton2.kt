/*
 * Builds the action button for the team email status screen. It picks the main label from the
 * email state and wires main and resend taps to handler objects that hold the view model and
 * state.
 */
package app.circle.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.breach.ui2.ActionButtonLayout
import app.circle.state.CircleMyTeamEmailStatusViewState
import app.circle.viewmodel.MyTeamEmailStatusViewModel
import app.ui.theme.Dimens
import com.dorlalin.R
import com.dorlalin.logic.viewstate.circle.MyTeamEmailState

class VerifyEmailButton2(
    val emailState: CircleMyTeamEmailStatusViewState,
    val emailActions: MyTeamEmailStatusViewModel
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Because this when is an expression, it must cover every MyTeamEmailState value, so
        // adding a value requires a label here.
        val title = when (emailState.emailState) {
            MyTeamEmailState.NOT_WORK_EMAIL -> stringResource(R.string.my_team_verify_email_incorrect_cta)
            MyTeamEmailState.UNVERIFIED -> stringResource(R.string.my_team_verify_email_unverified_cta)
            MyTeamEmailState.VERIFIED -> stringResource(R.string.my_team_verify_email_verified_cta)
        }
        // Only UNVERIFIED shows the main button as loading and gets secondary text; in other
        // states the secondary text is null, though a resend handler is still passed.
        ActionButtonLayout(
            isMainCTAEnabled = true,
            title = title,
            onMainCTAClick = VerifyEmailClickHandler(emailActions, emailState),
            isMainCTALoading = emailState.emailState == MyTeamEmailState.UNVERIFIED,
            secondaryCtaText = if (emailState.emailState == MyTeamEmailState.UNVERIFIED) {
                stringResource(R.string.my_team_verify_email_unverified_secondary_cta)
            } else null,
            onSecondaryCTAClick = ResendEmailClickHandler(emailActions, emailState),
            secondaryCtaCornerRadius = Dimens.d
        )
    }
}
