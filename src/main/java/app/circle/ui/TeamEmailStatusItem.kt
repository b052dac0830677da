/*
 * Renders the centred title and subtitle of the team email status screen, each chosen by the email
 * verification state. Both texts come from string resources. The email address is a format
 * argument only for the NOT_WORK_EMAIL title and the UNVERIFIED subtitle; the other cases ignore
 * it.
 */
package app.circle.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.circle.state.CircleMyTeamEmailStatusViewState
import app.ui.theme.colours
import app.ui.theme.Dimens
import com.dorlalin.logic.viewstate.circle.MyTeamEmailState

class TeamEmailStatusItem(private val state: CircleMyTeamEmailStatusViewState) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // Read once so that both when blocks format the same address.
        val email = state.email
        // Because this when is used as an expression, it must cover every MyTeamEmailState case,
        // so a new case fails compilation until it gets a title.
        val title = when (state.emailState) {
            MyTeamEmailState.VERIFIED -> stringResource(com.dorlalin.R.string.my_team_verify_email_verified_title)
            MyTeamEmailState.UNVERIFIED -> stringResource(com.dorlalin.R.string.my_team_verify_email_unverified_title)
            MyTeamEmailState.NOT_WORK_EMAIL -> stringResource(com.dorlalin.R.string.my_team_verify_email_incorrect_title, email)
        }
        // The title pads only horizontally; the vertical gap below it comes from the subtitle's
        // top padding of Dimens.spacingMedium.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.spacingExtraLarge),
            style = MaterialTheme.typography.h5,
            textAlign = TextAlign.Center,
        )
        val body1 = when (state.emailState) {
            MyTeamEmailState.VERIFIED -> stringResource(com.dorlalin.R.string.my_team_verify_email_verified_subtitle)
            MyTeamEmailState.UNVERIFIED -> stringResource(com.dorlalin.R.string.my_team_verify_email_unverified_subtitle, email)
            MyTeamEmailState.NOT_WORK_EMAIL -> stringResource(com.dorlalin.R.string.my_team_verify_email_incorrect_subtitle)
        }
        // The bottom padding of Dimens.spacingLarge sets the space after this block, and the
        // subtitle uses the theme's bubbleTextTo colour instead of the default text colour.
        Text(
            text = body1,
            modifier = Modifier.fillMaxWidth().padding(
                start = Dimens.spacingExtraLarge,
                top = Dimens.spacingMedium,
                end = Dimens.spacingExtraLarge,
                bottom = Dimens.spacingLarge
            ),
            style = MaterialTheme.typography.body1,
            color = MaterialTheme.colors.colours.bubbleTextTo,
            textAlign = TextAlign.Center,
        )
    }
}
