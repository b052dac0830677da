/*
 * Shows the invite-friends screen in DetailScreen with a back action that pops to the result root.
 */
package ftc.ui

import androidx.compose.runtime.Composable
import app.form.DetailScreen
import app.ftc.model.FtcInviteFriendsViewState
import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.ftc.FTCInviteFriendsFragment

/////////////////////////////////////////////////////////////////////
/// Mvvm: InviteFriends

@Composable
fun InviteFriendsContent(
    viewState: FtcInviteFriendsViewState,
    fragment: FTCInviteFriendsFragment,
) {

    // The back lambda is not remembered, so each composition builds a new one.
    DetailScreen(
        viewState.model, fragment.viewModel,
        { fragment.popBackStackWithResultRoot() }
    )

}
