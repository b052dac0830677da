/*
 * Builds the same navigation request as DeviceSecurityAction, with identical fields, defaults,
 * destination and argument keys. Only the type name differs. Because equals checks the exact type,
 * an instance of this class never equals a DeviceSecurityAction, even when their fields match.
 */
package app.briefing.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.boosters.BoosterId
import java.io.Serializable

class DeviceSecurityBoosterAction(
    val boosterId: BoosterId = BoosterId.DEVICE_SECURITY_V1,
    val autoLaunchUpdateDevice: Boolean = false
) : NavDirections {
    /**
     * Points to the same destination id as DeviceSecurityAction, so both classes lead to one
     * screen.
     */
    override val actionId: Int = R.id.to_device_security

    override fun toString(): String {
        return "ToDeviceSecurity(boosterId=" + boosterId + ", autoLaunchUpdateDevice=" +
                autoLaunchUpdateDevice + ')'
    }

    override fun hashCode(): Int {
        var result = boosterId.hashCode()
        result = 31 * result + (if (autoLaunchUpdateDevice) 1 else 0)
        return result
    }

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // The branch depends on the declared class, not on the runtime object, so every
            // instance takes the same path. An id type that is neither Parcelable nor Serializable
            // is silently left out.
            if (Parcelable::class.java.isAssignableFrom(BoosterId::class.java)) {
                bundle.putParcelable("boosterId", this.boosterId as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(BoosterId::class.java)) {
                bundle.putSerializable("boosterId", this.boosterId as Serializable?)
            }
            bundle.putBoolean("auto_launch_update_device", this.autoLaunchUpdateDevice)
            return bundle
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true;
        } else if (other !is DeviceSecurityBoosterAction) {
            return false;
        }
        // The id is compared first and the flag second. Both must match for the actions to be
        // equal.
        if (boosterId != other.boosterId) {
            return false;
        }
        if (autoLaunchUpdateDevice != other.autoLaunchUpdateDevice) {
            return false;
        }
        return true;
    }
}
