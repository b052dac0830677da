/*
 * Navigation direction to the device security destination. It carries a booster id,
 * DEVICE_SECURITY_V1 by default, and an auto-launch flag, false by default; both are written into
 * a fresh Bundle on each read of arguments.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.boosters.BoosterId
import java.io.Serializable

public data class ToDeviceSecurityAction(
  public val boosterId: BoosterId = BoosterId.DEVICE_SECURITY_V1,
  public val autoLaunchUpdateDevice: Boolean = false,
) : NavDirections {
    public override val actionId: Int = R.id.to_device_security

    public override val arguments: Bundle
        @SuppressWarnings("CheckResult")
        get() {
            val result = Bundle()
            // If BoosterId implemented neither interface, the booster id would be left out without
            // an error, while the flag below is always written.
            if (Parcelable::class.java.isAssignableFrom(BoosterId::class.java)) {
                result.putParcelable("boosterId", this.boosterId as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BoosterId::class.java)) {
                result.putSerializable("boosterId", this.boosterId as Serializable)
            }
            result.putBoolean("auto_launch_update_device", this.autoLaunchUpdateDevice)
            return result
        }

    public override fun toString(): String {
        return "ToDeviceSecurity(boosterId=$boosterId, autoLaunchUpdateDevice=$autoLaunchUpdateDevice)"
    }
}
