/*
 * Provides an app bar action, a text button whose click handler comes from LaterClickReference and
 * whose label comes from EmailVerifyLambdas.verifyLaterButton.
 */
package app.circle.ui

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import com.dorlalin.logic.viewstate.circle.MyTeamEmailState
import app.circle.state.CircleMyTeamEmailStatusViewState as EmailScreenState
import app.circle.viewmodel.MyTeamEmailStatusViewModel as EmailViewModel

/** App bar action, shown only while the email is unverified. */
@Composable
fun UnverifiedBackAppBar(verification: EmailScreenState, viewModel: EmailViewModel) {
    // Any emailState other than UNVERIFIED emits nothing, so the slot stays empty.
    if (verification.emailState == MyTeamEmailState.UNVERIFIED) {
        TextButton(
            onClick = LaterClickReference(viewModel),
            content = EmailVerifyLambdas.verifyLaterButton
        )
    }
}
