/*
 * Navigation arguments for the leaks card destination, made of two optional strings that
 * fromBundle rebuilds from a Bundle.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class LeaksCardFragmentArgs(
  val email: String? = null,
  val invitedFrom: String? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LeaksCardFragmentArgs {
      // Setting the class loader lets the bundle unmarshal its contents with this app's classes
      // before any key is read.
      bundle.setClassLoader(LeaksCardFragmentArgs::class.java.classLoader)
      // A missing key gives null, and getString also returns null for a key holding null or a
      // non-string value; for example, a bundle with only email yields (email, null).
      val __email : String?
      if (bundle.containsKey("email")) {
        __email = bundle.getString("email")
      } else {
        __email = null
      }
      val __invitedFrom : String?
      if (bundle.containsKey("invitedFrom")) {
        __invitedFrom = bundle.getString("invitedFrom")
      } else {
        __invitedFrom = null
      }
      return LeaksCardFragmentArgs(__email, __invitedFrom)
    }
  }
}
