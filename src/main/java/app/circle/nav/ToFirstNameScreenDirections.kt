/*
 * A navigation action to the first-name screen. Each read of arguments builds a new Bundle that
 * holds the deep-link code and the web-auth flag under the keys
 * CircleFirstNameFragmentArgs.fromBundle expects, so both values round-trip between the two
 * classes.
 */
package app.circle.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

public data class ToFirstNameScreenDirections(
  public val deeplinkCode: String? = null,
  public val webAuthFlow: Boolean = false
) : NavDirections {
  public override val actionId: Int = R.id.to_first_name_screen

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("deeplink_code", this.deeplinkCode)
      result.putBoolean("web_auth_flow", this.webAuthFlow)
      return result
    }

  public override fun toString(): String =
      "ToFirstNameScreen(deeplinkCode=${this.deeplinkCode}, webAuthFlow=${this.webAuthFlow})"
}
