/*
 * A navigation action to the email-status screen that carries a required email state and email
 * address. It writes them to a new Bundle under "email_state" and "email", which
 * CircleMyTeamEmailStatusFragmentArgs reads back.
 */
package app.circle.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.logic.viewstate.circle.MyTeamEmailState
import java.io.Serializable

public data class ToMyTeamEmailStatusDirections(
  public val emailState: MyTeamEmailState,
  public val email: String
) : NavDirections {
  public override val actionId: Int = R.id.to_my_team_email_status

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is checked before Serializable, so a type that implements both is stored as a
      // Parcelable. A type that implements neither makes the read of arguments throw
      // UnsupportedOperationException before the email is written.
      if (Parcelable::class.java.isAssignableFrom(MyTeamEmailState::class.java)) {
        result.putParcelable("email_state", this.emailState as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MyTeamEmailState::class.java)) {
        result.putSerializable("email_state", this.emailState as Serializable)
      } else {
        throw UnsupportedOperationException(MyTeamEmailState::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("email", this.email)
      return result
    }

  public override fun toString(): String =
      "ToMyTeamEmailStatus(emailState=${this.emailState}, email=${this.email})"
}
