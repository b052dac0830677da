/*
 * Renders the primary button of the team verify-email screen. Its title follows the email state,
 * and its loading slot shows SmallSpacing while the state is loading. Its click goes to a
 * VerifyEmailClickAction built from the same state and view model, so the button and its action
 * always see one snapshot of the state.
 */
package app.circle.ui

import app.circle.state.CircleMyTeamVerifyEmailViewState
import app.circle.viewmodel.MyTeamVerifyEmailViewModel
import androidx.compose.runtime.Composer
import com.dorlalin.R
import com.dorlalin.logic.viewstate.circle.MyTeamEmailState

internal class VerifyEmailButton(
    val emailState: CircleMyTeamVerifyEmailViewState,
    val viewModel: MyTeamVerifyEmailViewModel?
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // VERIFIED and NOT_WORK_EMAIL read their labels from string resources, while
            // UNVERIFIED yields null, which is passed on as the actionTitle.
            val title = when (emailState.emailState) {
                MyTeamEmailState.VERIFIED -> composer.stringResource(
                    R.string.my_team_verify_email_verified_cta
                )
                MyTeamEmailState.NOT_WORK_EMAIL -> composer.stringResource(
                    R.string.my_team_verify_email_incorrect_cta
                )
                MyTeamEmailState.UNVERIFIED -> null
            }
            PrimaryActionButton(
                showText = true,
                loadingContent = if (emailState.isLoading) {
                    { SmallSpacing() }
                } else {
                    null
                },
                actionTitle = title,
                action = VerifyEmailClickAction(
                    emailState,
                    viewModel
                ),
                composer = composer,
                changedFlags = 48
            )
        }
    }
}
