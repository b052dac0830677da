/*
 * Shows a full-width illustration that matches the email state in the view state: verified,
 * unverified, or not a work email.
 */
package app.circle.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.dorlalin.R
import com.dorlalin.logic.viewstate.circle.MyTeamEmailState
import app.circle.state.CircleMyTeamVerifyEmailViewState

@Composable
fun EmailStatusItem(viewState: CircleMyTeamVerifyEmailViewState) {
    val modifier = Modifier.fillMaxWidth()
    Image(
        painter = painterResource(
            when (viewState.emailState) {
                MyTeamEmailState.VERIFIED -> R.drawable.ic_my_team_verified_email
                MyTeamEmailState.UNVERIFIED -> R.drawable.ic_my_team_verify_email
                MyTeamEmailState.NOT_WORK_EMAIL -> R.drawable.ic_my_team_not_work_email
            }
        ),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.FillWidth
    )
}
