/*
 * Rebuilds the email-status screen's two required arguments, an email state and an email address,
 * from a navigation Bundle that ToMyTeamEmailStatusDirections writes under "email_state" and
 * "email". Neither value has a default, so fromBundle throws IllegalArgumentException when a key
 * is absent or holds null.
 */
package app.circle.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorlalin.logic.viewstate.circle.MyTeamEmailState
import java.io.Serializable

public data class CircleMyTeamEmailStatusFragmentArgs(
  public val emailState: MyTeamEmailState,
  public val email: String
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CircleMyTeamEmailStatusFragmentArgs {
      bundle.setClassLoader(CircleMyTeamEmailStatusFragmentArgs::class.java.classLoader)
      val __emailState : MyTeamEmailState?
      if (bundle.containsKey("email_state")) {
        // The type check runs at run time. If MyTeamEmailState is neither Parcelable nor
        // Serializable (enums are Serializable), the value is not read and
        // UnsupportedOperationException is thrown instead.
        if (Parcelable::class.java.isAssignableFrom(MyTeamEmailState::class.java) ||
            Serializable::class.java.isAssignableFrom(MyTeamEmailState::class.java)) {
          __emailState = bundle.get("email_state") as MyTeamEmailState?
        } else {
          throw UnsupportedOperationException(MyTeamEmailState::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected apart from a missing key, so the
        // exception message tells which of the two cases happened.
        if (__emailState == null) {
          throw IllegalArgumentException("Argument \"email_state\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"email_state\" is missing and does not have an android:defaultValue")
      }
      val __email : String?
      if (bundle.containsKey("email")) {
        __email = bundle.getString("email")
        // An email key that holds null fails the same way as a null email state, because the
        // constructor does not accept a null String.
        if (__email == null) {
          throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
      }
      return CircleMyTeamEmailStatusFragmentArgs(__emailState, __email)
    }
  }

  override fun toString(): String =
      "CircleMyTeamEmailStatusFragmentArgs(emailState=${this.emailState}, email=${this.email})"
}
