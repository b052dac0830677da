/*
 * Describes navigation along R.id.to_device_security, and the arguments getter builds a new Bundle
 * on each read. Both values have defaults, so ToDeviceSecurity() targets DEVICE_SECURITY_V1 with
 * autoLaunchUpdateDevice false.
 */
package app.torrinix.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.boosters.BoosterId
import java.io.Serializable

data class ToDeviceSecurity(
  val boosterId: BoosterId = BoosterId.DEVICE_SECURITY_V1,
  val autoLaunchUpdateDevice: Boolean = false
) : NavDirections {
  override val actionId: Int = R.id.to_device_security

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The check tests the BoosterId class, not the value, so every read takes the same branch.
      if (Parcelable::class.java.isAssignableFrom(BoosterId::class.java)) {
        result.putParcelable("boosterId", this.boosterId as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BoosterId::class.java)) {
        result.putSerializable("boosterId", this.boosterId as Serializable)
      }
      // The key is snake_case, unlike the property name, so readers must use this exact string.
      result.putBoolean("auto_launch_update_device", this.autoLaunchUpdateDevice)
      return result
    }
}
