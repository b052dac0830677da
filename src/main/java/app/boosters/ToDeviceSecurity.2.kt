package app.boosters

import android.annotation.SuppressLint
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

    @SuppressLint("RestrictedApi")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked first. If BoosterId is neither Parcelable nor Serializable,
            // the key is simply left out.
            if (Parcelable::class.java.isAssignableFrom(BoosterId::class.java)) {
                result.putParcelable("boosterId", this.boosterId as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BoosterId::class.java)) {
                result.putSerializable("boosterId", this.boosterId as Serializable)
            }
            // The key is snake_case, unlike the property, so the receiver must read
            // "auto_launch_update_device".
            result.putBoolean("auto_launch_update_device", this.autoLaunchUpdateDevice)
            return result
        }
}
