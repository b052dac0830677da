/*
 * Navigation action to the email-leak review destination, whose arguments Bundle holds the
 * required email and the optional analyticSource.
 */
package app.ui.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

data class ToReviewEmailLeakDirections(
  val email: String,
  val analyticSource: String?
) : NavDirections {
  @Suppress("CanBeVal", "RemoveRedundantBackticks", "PackageDirectoryMismatch")
  override val actionId: Int = R.id.to_review_email_leak

  override val arguments: Bundle
    get() {
      val __outResult = Bundle()
      // Neither value has a constructor default, so both must be given, and analyticSource is
      // written even when it is null.
      __outResult.putString("email", this.email)
      __outResult.putString("analyticSource", this.analyticSource)
      return __outResult
    }

  override fun toString(): String {
    val builder = StringBuilder("ToReviewEmailLeak(")
    builder.append("email=")
    builder.append(this.email)
    builder.append(", ")
    builder.append("analyticSource=")
    builder.append(this.analyticSource)
    builder.append(")")
    return builder.toString()
  }
}
