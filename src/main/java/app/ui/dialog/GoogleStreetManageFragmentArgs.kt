/*
 * Rebuilds this screen's one optional navigation argument from a Bundle: fromBundle reads the
 * invitedFrom key and falls back to null when the key is absent.
 */
package app.ui.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class GoogleStreetManageFragmentArgs(
  val invitedFrom: String? = null
) : NavArgs {
  @Suppress("CanBeVal", "JVM_STATIC_IN_INTERFACE")
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GoogleStreetManageFragmentArgs {
      bundle.setClassLoader(GoogleStreetManageFragmentArgs::class.java.classLoader)
      val __invitedFrom : String?
      if (bundle.containsKey("invitedFrom")) {
        __invitedFrom = bundle.getString("invitedFrom")
      } else {
        __invitedFrom = null
      }
      return GoogleStreetManageFragmentArgs(__invitedFrom)
    }
  }
}
