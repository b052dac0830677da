/*
 * Verify-email state defaults to loading, with the email state unverified.
 */
package app.circle.state

import com.dorlalin.logic.viewstate.circle.MyTeamEmailState

data class CircleMyTeamVerifyEmailViewState(
    val isLoading: Boolean = true,
    val emailState: MyTeamEmailState = MyTeamEmailState.UNVERIFIED
)
