/*
 * A navigation action to the circle-created screen that puts its optional deep-link code into a
 * new Bundle under "deeplink_code", the key that CircleCreatedFragmentArgs.fromBundle reads back.
 */
package app.circle.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

public data class ToCircleCreatedScreenDirections(
  public val deeplinkCode: String? = null
) : NavDirections {
  public override val actionId: Int = R.id.to_circle_created_screen

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // A null code is still written, so the key is present and reads back as null.
      result.putString("deeplink_code", this.deeplinkCode)
      return result
    }

  public override fun toString(): String =
      "ToCircleCreatedScreen(deeplinkCode=${this.deeplinkCode})"
}
