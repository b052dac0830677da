/*
 * Holds the arguments of the email-leak review screen and converts them to and from a Bundle. A
 * Bundle made by toBundle always reads back through fromBundle as an equal instance, because both
 * keys are written even when analyticSource is null.
 */
package app.torrinix.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReviewEmailLeakFragmentArgs(
  val email: String,
  val analyticSource: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("email", this.email)
    // A null analyticSource is still stored under its key, so fromBundle finds the key and
    // getString returns null.
    result.putString("analyticSource", this.analyticSource)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ReviewEmailLeakFragmentArgs {
      // apply sets the class loader and returns the same bundle, so the missing-key check runs on
      // that prepared bundle.
      if (!bundle.apply { classLoader = ReviewEmailLeakFragmentArgs::class.java.classLoader }.containsKey("email")) {
        throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
      }
      val __email : String?
      __email = bundle.getString("email")
      if (__email == null) {
        throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
      }
      val __analyticSource : String?
      if (bundle.containsKey("analyticSource")) {
        __analyticSource = bundle.getString("analyticSource")
      }
      else  {
        __analyticSource = null
      }
      return ReviewEmailLeakFragmentArgs(
        email = __email,
        analyticSource = __analyticSource
      )
    }
  }
}
