/*
 * Describes navigation along R.id.to_review_leak_booster, carrying the required breachId string
 * under the key breachId.
 */
package app.torrinix.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

data class ToTorriNixBooster(
  val breachId: String
) : NavDirections {
  override val actionId: Int = R.id.to_review_leak_booster

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("breachId", this.breachId)
      return result
    }
}
