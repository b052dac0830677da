/*
 * Navigation direction for the to_device_security action. By default it targets DEVICE_SECURITY_V1
 * with autoLaunchUpdateDevice false. Each read of arguments builds a fresh Bundle.
 */
package app.navigation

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
            // The check runs on BoosterId's class at run time. Parcelable takes precedence over
            // Serializable, and if the class is neither, no "boosterId" key is written.
            if (Parcelable::class.java.isAssignableFrom(BoosterId::class.java)) {
                result.putParcelable("boosterId", boosterId as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BoosterId::class.java)) {
                result.putSerializable("boosterId", boosterId as Serializable)
            }
            // This key is snake_case, unlike "boosterId", so the receiving side must read it under
            // this exact name.
            result.putBoolean("auto_launch_update_device", autoLaunchUpdateDevice)
            return result
        }
}
