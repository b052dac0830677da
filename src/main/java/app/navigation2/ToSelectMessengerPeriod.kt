/*
 * Describes navigation to the to_select_messenger_period action; the bundle holds only the
 * analytics source, which defaults to home.
 */
package app.navigation2

import android.os.Bundle
import com.dorlalin.R
import androidx.navigation.NavDirections

data class ToSelectMessengerPeriod(
  val analyticSource: String = "home"
) : NavDirections {
  override val actionId: Int = R.id.to_select_messenger_period

  override val arguments: Bundle
    get() {
      return Bundle().apply {
        putString("analyticSource", this@ToSelectMessengerPeriod.analyticSource)
      }
    }
}
