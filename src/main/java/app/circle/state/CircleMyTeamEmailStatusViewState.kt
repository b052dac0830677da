/*
 * Email status state: a loading flag, the email's state and the email text.
 */
package app.circle.state

import com.dorlalin.logic.viewstate.circle.MyTeamEmailState

data class CircleMyTeamEmailStatusViewState(
    val isLoading: Boolean,
    val emailState: MyTeamEmailState,
    val email: String
)
