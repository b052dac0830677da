/*
 * Describes a navigation action to R.id.to_device_security. It packs a booster id, which defaults
 * to DEVICE_SECURITY_V1, and an auto-launch flag into the Bundle read as destination arguments.
 */
package app.home2

import android.os.Bundle
import android.os.Parcelable
import com.dorlalin.R
import com.dorlalin.core.entity.boosters.BoosterId
import java.io.Serializable

data class ToDeviceSecurity(
    val boosterId: BoosterId = BoosterId.DEVICE_SECURITY_V1,
    val autoLaunchUpdateDevice: Boolean = false
) : androidx.navigation.NavDirections {
  override val actionId: Int get() = R.id.to_device_security

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle get() {
    val result = Bundle()
    // The type check at run time picks putParcelable or putSerializable, so "boosterId" is stored
    // in whichever form BoosterId supports.
    if (Parcelable::class.java.isAssignableFrom(BoosterId::class.java)) {
      result.putParcelable("boosterId", this.boosterId as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BoosterId::class.java)) {
      result.putSerializable("boosterId", this.boosterId as Serializable)
    }
    result.putBoolean("auto_launch_update_device", this.autoLaunchUpdateDevice)
    return result
  }
}
