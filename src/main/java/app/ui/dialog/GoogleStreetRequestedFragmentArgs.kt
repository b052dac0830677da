/*
 * Rebuilds the two optional navigation arguments of the requested screen from a Bundle, giving
 * null for each key that is absent.
 */
package app.ui.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class GoogleStreetRequestedFragmentArgs(
  val invitedFrom: String? = null,
  val requestId: String? = null
) : NavArgs {
  @Suppress("CanBeVal", "JVM_STATIC_IN_INTERFACE")
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GoogleStreetRequestedFragmentArgs {
      bundle.setClassLoader(GoogleStreetRequestedFragmentArgs::class.java.classLoader)
      val __invitedFrom : String?
      if (bundle.containsKey("invitedFrom")) {
        __invitedFrom = bundle.getString("invitedFrom")
      } else {
        __invitedFrom = null
      }
      // requestId is read on its own, apart from invitedFrom, so either, both or neither key may
      // be missing. For example, a Bundle holding only requestId gives invitedFrom null and
      // requestId set.
      val __requestId : String?
      if (bundle.containsKey("requestId")) {
        __requestId = bundle.getString("requestId")
      } else {
        __requestId = null
      }
      return GoogleStreetRequestedFragmentArgs(__invitedFrom, __requestId)
    }
  }
}
