/*
 * Navigation action whose arguments Bundle carries a single required breachId; the action id it
 * uses is R.id.to_review_leak_booster.
 */
package app.ui.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

data class ToTorriNixBoosterDirections(
  val breachId: String
) : NavDirections {
  @Suppress("CanBeVal", "RemoveRedundantBackticks", "PackageDirectoryMismatch")
  override val actionId: Int = R.id.to_review_leak_booster

  override val arguments: Bundle
    get() {
      val __outResult = Bundle()
      // breachId is non-null by type, so this key always holds a string.
      __outResult.putString("breachId", this.breachId)
      return __outResult
    }

  override fun toString(): String {
    val builder = StringBuilder("ToTorriNixBooster(")
    builder.append("breachId=")
    builder.append(this.breachId)
    builder.append(")")
    return builder.toString()
  }
}
