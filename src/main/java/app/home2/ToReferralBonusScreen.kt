/*
 * Describes a navigation action to R.id.toReferralBonusScreen with optional extras and an
 * analytics source, both null by default.
 */
package app.home2

import android.os.Bundle
import android.os.Parcelable
import com.dorlalin.R
import java.io.Serializable

data class ToReferralBonusScreen(
    val extras: Bundle? = null,
    val analyticSource: String? = null
) : androidx.navigation.NavDirections {
  override val actionId: Int get() = R.id.toReferralBonusScreen

  @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle get() {
    val result = Bundle()
    // Bundle implements Parcelable, so this branch is taken, and a null extras is stored as a null
    // entry under "extras".
    if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
      result.putParcelable("extras", this.extras as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
      result.putSerializable("extras", this.extras as Serializable?)
    }
    result.putString("analyticSource", this.analyticSource)
    return result
  }
}
