/*
 * Navigation directions to the circle created screen, carrying an optional deep link code.
 */
package app.circle.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

public data class ToCircleCreatedScreenAction(
  public val deeplinkCode: String? = null
) : NavDirections {
  override public val actionId: Int = R.id.to_circle_created_screen

  override public val arguments: Bundle
    get() {
      val result = Bundle()
      // The key is written even for a null code, so the Bundle always contains "deeplink_code".
      result.putString("deeplink_code", this.deeplinkCode)
      return result
    }

  /**
   * The custom text omits the Action suffix of the class name.
   */
  override fun toString(): String = "ToCircleCreatedScreen(deeplinkCode=$deeplinkCode)"
}
