/*
 * Holds the optional deep-link code passed to the circle-created screen and rebuilds it from a
 * navigation Bundle, reading the same "deeplink_code" key that ToCircleCreatedScreenDirections
 * writes.
 */
package app.circle.nav

import android.os.Bundle
import androidx.navigation.NavArgs

public data class CircleCreatedFragmentArgs(
  public val deeplinkCode: String? = null
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CircleCreatedFragmentArgs {
      bundle.setClassLoader(CircleCreatedFragmentArgs::class.java.classLoader)
      val __deeplinkCode : String?
      if (bundle.containsKey("deeplink_code")) {
        __deeplinkCode = bundle.getString("deeplink_code")
      } else {
        __deeplinkCode = null
      }
      return CircleCreatedFragmentArgs(__deeplinkCode)
    }
  }

  override fun toString(): String =
      "CircleCreatedFragmentArgs(deeplinkCode=${this.deeplinkCode})"
}
