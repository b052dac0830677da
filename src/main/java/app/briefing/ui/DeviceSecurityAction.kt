/*
 * Describes a navigation action to the device security destination, carrying a booster id and a
 * flag that asks for the device update to launch automatically. Navigation reads actionId and the
 * arguments bundle. equals and hashCode compare both fields, so two actions built with the same
 * values are equal.
 */
package app.briefing.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.boosters.BoosterId
import java.io.Serializable

class DeviceSecurityAction(
    val boosterId: BoosterId = BoosterId.DEVICE_SECURITY_V1,
    val autoLaunchUpdateDevice: Boolean = false
) : NavDirections {
    override val actionId: Int = R.id.to_device_security

    override fun toString(): String {
        return "ToDeviceSecurity(boosterId=" + boosterId + ", autoLaunchUpdateDevice=" +
                autoLaunchUpdateDevice + ')'
    }

    override fun hashCode(): Int {
        var result = boosterId.hashCode()
        // Uses the usual 31-multiplier combination, with the boolean contributing 1 or 0. For the
        // same booster id, the two flag values give hashes that differ by exactly 1.
        result = 31 * result + (if (autoLaunchUpdateDevice) 1 else 0)
        return result
    }

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // The id is stored as Parcelable if BoosterId implements it, and otherwise as
            // Serializable. If it implements neither, no boosterId entry is written, but the flag
            // is still added.
            if (Parcelable::class.java.isAssignableFrom(BoosterId::class.java)) {
                bundle.putParcelable("boosterId", this.boosterId as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(BoosterId::class.java)) {
                bundle.putSerializable("boosterId", this.boosterId as Serializable?)
            }
            // The flag key is snake case while the id key is camel case, so a receiver must read
            // these exact keys.
            bundle.putBoolean("auto_launch_update_device", this.autoLaunchUpdateDevice)
            return bundle
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true;
        } else if (other !is DeviceSecurityAction) {
            return false;
        }
        if (boosterId != other.boosterId) {
            return false;
        }
        if (autoLaunchUpdateDevice != other.autoLaunchUpdateDevice) {
            return false;
        }
        return true;
    }
}
