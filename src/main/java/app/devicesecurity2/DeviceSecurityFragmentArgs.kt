/*
 * Rebuilds the Device Security screen's navigation arguments from a Bundle. A missing boosterId
 * falls back to DEVICE_SECURITY_V1, and auto_launch_update_device defaults to false when absent.
 */
package app.devicesecurity2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorlalin.core.entity.boosters.BoosterId
import java.io.Serializable

data class DeviceSecurityFragmentArgs(
    val boosterId: BoosterId = BoosterId.DEVICE_SECURITY_V1,

    val autoLaunchUpdateDevice: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeviceSecurityFragmentArgs {
            var boosterId: BoosterId
            // Sets the class loader before any read so that a stored BoosterId value can be
            // rebuilt from the bundle.
            bundle.classLoader = DeviceSecurityFragmentArgs::class.java.classLoader

            if (bundle.containsKey("boosterId")) {
                if (Parcelable::class.java.isAssignableFrom(BoosterId::class.java) ||
                    Serializable::class.java.isAssignableFrom(BoosterId::class.java)
                ) {
                    // If the key is present but holds null, this throws instead of using the
                    // default.
                    boosterId = bundle["boosterId"] as BoosterId?
                        ?: throw IllegalArgumentException("Argument \"boosterId\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(BoosterId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                boosterId = BoosterId.DEVICE_SECURITY_V1
            }

            // The flag is read under the key auto_launch_update_device, not under the property's
            // own name.
            return DeviceSecurityFragmentArgs(
                boosterId = boosterId,
                autoLaunchUpdateDevice = bundle.getBoolean("auto_launch_update_device", false)
            )

        }
    }
}
