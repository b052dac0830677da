/*
 * Reads the optional deep link code from a navigation Bundle into an args object. The
 * "deeplink_code" key matches the one the To… directions write.
 */
package app.circle.nav

import android.os.Bundle
import androidx.navigation.NavArgs

public data class CircleLastNameFragmentArgs(
  public val deeplinkCode: String? = null
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CircleLastNameFragmentArgs {
      // The class loader is set before any read.
      bundle.classLoader = CircleLastNameFragmentArgs::class.java.classLoader
      // A missing key and a stored null both give null. No exception is thrown here.
      val __deeplinkCode : String?
      if (bundle.containsKey("deeplink_code")) {
        __deeplinkCode = bundle.getString("deeplink_code")
      } else {
        __deeplinkCode = null
      }
      return CircleLastNameFragmentArgs(__deeplinkCode)
    }
  }
}
