/*
 * Directions to the first name screen with an optional deep link code and a web auth flag that
 * defaults to false.
 */
package app.circle.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

public data class ToFirstNameScreen(
  public val deeplinkCode: String? = null,
  public val webAuthFlow: Boolean = false
) : NavDirections {
  override public val actionId: Int = R.id.to_first_name_screen

  override public val arguments: Bundle
    get() {
      // Both keys are always written, and a null code is stored as null.
      val result = Bundle()
      result.putString("deeplink_code", this.deeplinkCode)
      result.putBoolean("web_auth_flow", this.webAuthFlow)
      return result
    }
}
