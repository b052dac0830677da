/*
 * Carries the optional deep-link code and web-auth flag for the first-name screen, and rebuilds
 * them from a navigation Bundle using the "deeplink_code" and "web_auth_flow" keys that
 * ToFirstNameScreenDirections writes.
 */
package app.circle.nav

import android.os.Bundle
import androidx.navigation.NavArgs

public data class CircleFirstNameFragmentArgs(
  public val deeplinkCode: String? = null,
  public val webAuthFlow: Boolean = false
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CircleFirstNameFragmentArgs {
      bundle.setClassLoader(CircleFirstNameFragmentArgs::class.java.classLoader)
      val __deeplinkCode : String?
      if (bundle.containsKey("deeplink_code")) {
        __deeplinkCode = bundle.getString("deeplink_code")
      } else {
        __deeplinkCode = null
      }
      val __webAuthFlow : Boolean
      // Missing keys fall back to null and false, the same values as the constructor defaults, so
      // an empty Bundle gives the default arguments.
      if (bundle.containsKey("web_auth_flow")) {
        __webAuthFlow = bundle.getBoolean("web_auth_flow")
      } else {
        __webAuthFlow = false
      }
      return CircleFirstNameFragmentArgs(__deeplinkCode, __webAuthFlow)
    }
  }

  override fun toString(): String =
      "CircleFirstNameFragmentArgs(deeplinkCode=${this.deeplinkCode}, webAuthFlow=${this.webAuthFlow})"
}
