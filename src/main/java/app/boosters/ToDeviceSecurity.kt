/*
 * Navigation action to the device security destination, carrying a booster id and an auto-launch
 * flag, both with defaults.
 */
package app.boosters

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.boosters.BoosterId
import java.io.Serializable

public data class ToDeviceSecurity(
    public val boosterId: BoosterId = BoosterId.DEVICE_SECURITY_V1,
    public val autoLaunchUpdateDevice: Boolean = false,
) : NavDirections {
    public override val actionId: Int = R.id.to_device_security

    public override val arguments: Bundle
        @SuppressWarnings("CyclomaticComplexMethod")
        get() {
            val result = Bundle()
            // The bundle type is picked by checking at runtime which interface BoosterId
            // implements; if it implements neither, no boosterId entry is written.
            if (Parcelable::class.java.isAssignableFrom(BoosterId::class.java)) {
                result.putParcelable("boosterId", this.boosterId as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BoosterId::class.java)) {
                result.putSerializable("boosterId", this.boosterId as Serializable)
            }
            // The key is snake_case, unlike the property name, so the receiving side must read
            // this exact key.
            result.putBoolean("auto_launch_update_device", this.autoLaunchUpdateDevice)
            return result
        }
}
