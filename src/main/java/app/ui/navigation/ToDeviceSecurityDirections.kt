/*
 * Navigation action to the device security destination. It carries a booster id, which defaults to
 * DEVICE_SECURITY_V1, and an auto-launch flag, which defaults to false.
 */
package app.ui.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.boosters.BoosterId
import java.io.Serializable

data class ToDeviceSecurityDirections(
  val boosterId: BoosterId = BoosterId.DEVICE_SECURITY_V1,
  val autoLaunchUpdateDevice: Boolean = false
) : NavDirections {
  @Suppress("CanBeVal", "RemoveRedundantBackticks", "PackageDirectoryMismatch")
  override val actionId: Int = R.id.to_device_security

  override val arguments: Bundle
    get() {
      val __outResult = Bundle()
      // This type check decides how boosterId is stored: as a Parcelable if BoosterId implements
      // that interface, otherwise as a Serializable. If it implements neither, the key is left out
      // of the bundle.
      if (Parcelable::class.java.isAssignableFrom(BoosterId::class.java)) {
        __outResult.putParcelable("boosterId", this.boosterId as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BoosterId::class.java)) {
        __outResult.putSerializable("boosterId", this.boosterId as Serializable)
      }
      // The flag is stored under auto_launch_update_device, a key that differs from the property
      // name, so the receiver must read that exact key.
      __outResult.putBoolean("auto_launch_update_device", this.autoLaunchUpdateDevice)
      return __outResult
    }

  override fun toString(): String {
    val builder = StringBuilder("ToDeviceSecurity(")
    builder.append("boosterId=")
    builder.append(this.boosterId)
    builder.append(", ")
    builder.append("autoLaunchUpdateDevice=")
    builder.append(this.autoLaunchUpdateDevice)
    builder.append(")")
    return builder.toString()
  }
}
