package app.boosters

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.breach.JalreNex
import com.dorlalin.logic.viewstate.torrinix.TorriNixScreenModel
import java.io.Serializable

data class ToTorriNixScreen(
    val breachModel: JalreNex,
    val analyticSource: String?,
    val screenIndex: Int,
    val torriNixScreens: Array<TorriNixScreenModel>?
) : NavDirections {
    override val actionId: Int = R.id.to_review_leak_screen

    @get:SuppressLint("RestrictedApi")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("analyticSource", this.analyticSource)
            // Parcelable wins when JalreNex implements both. If it implements neither, reading
            // arguments throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(JalreNex::class.java)) {
                result.putParcelable("breachModel", this.breachModel as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(JalreNex::class.java)) {
                result.putSerializable("breachModel", this.breachModel as Serializable)
            } else {
                throw UnsupportedOperationException(JalreNex::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The index goes through without any range check against torriNixScreens.
            result.putInt("screenIndex", this.screenIndex)
            // This cast needs TorriNixScreenModel to be Parcelable. A null array is stored as
            // null.
            result.putParcelableArray("torriNixScreens", this.torriNixScreens as Array<Parcelable>?)
            return result
        }
}
