/*
 * Rebuilds the signup screen's one optional navigation argument from a Bundle, reading invitedFrom
 * and falling back to null when the key is absent.
 */
package app.ui.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class GoogleStreetSignupFragmentArgs(
  val invitedFrom: String? = null
) : NavArgs {
  @Suppress("CanBeVal", "JVM_STATIC_IN_INTERFACE")
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GoogleStreetSignupFragmentArgs {
      bundle.setClassLoader(GoogleStreetSignupFragmentArgs::class.java.classLoader)
      val __invitedFrom : String?
      if (bundle.containsKey("invitedFrom")) {
        // A present key holding null gives null too, the same as a missing key.
        __invitedFrom = bundle.getString("invitedFrom")
      } else {
        __invitedFrom = null
      }
      return GoogleStreetSignupFragmentArgs(__invitedFrom)
    }
  }
}
