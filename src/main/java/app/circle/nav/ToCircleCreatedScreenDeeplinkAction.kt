/*
 * Directions to the circle created screen for the deep link path. They use the same action id and
 * Bundle key as ToCircleCreatedScreenAction.
 */
package app.circle.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

public data class ToCircleCreatedScreenDeeplinkAction(
  public val deeplinkCode: String? = null
) : NavDirections {
  override public val actionId: Int = R.id.to_circle_created_screen

  override public val arguments: Bundle
    get() {
      // A fresh Bundle is built on each read. A null code is still stored under the key.
      val result = Bundle()
      result.putString("deeplink_code", this.deeplinkCode)
      return result
    }

  override fun toString(): String = "ToCircleCreatedScreen(deeplinkCode=$deeplinkCode)"
}
