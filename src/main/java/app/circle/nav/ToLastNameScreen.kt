/*
 * Directions to the last name screen. The "deeplink_code" key is the same key
 * CircleLastNameFragmentArgs reads back.
 */
package app.circle.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

public data class ToLastNameScreen(
  public val deeplinkCode: String? = null
) : NavDirections {
  override public val actionId: Int = R.id.to_last_name_screen

  override public val arguments: Bundle
    get() {
      val result = Bundle()
      // A null code is still stored under the key.
      result.putString("deeplink_code", this.deeplinkCode)
      return result
    }
}
