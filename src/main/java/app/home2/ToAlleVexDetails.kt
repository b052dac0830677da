/*
 * Navigation action to the Wi-Fi protect details destination, carrying an optional access point.
 */
package app.home2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorlalin.R
import com.dorlalin.core.entity.allevex.WifiAccessPoint
import java.io.Serializable

data class ToAlleVexDetails(
    val wifiAccessPoint: WifiAccessPoint? = null
) : NavDirections {

    override val actionId: Int = R.id.to_wifi_protect_details

    override val arguments: Bundle
        get() = Bundle().apply {
            // The check is made on the class, not on the value, so a null access point is still
            // put under wifiAccessPoint. If the type were neither Parcelable nor Serializable, no
            // entry would be added at all.
            if (Parcelable::class.java.isAssignableFrom(WifiAccessPoint::class.java)) {
                putParcelable("wifiAccessPoint", this@ToAlleVexDetails.wifiAccessPoint as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(WifiAccessPoint::class.java)) {
                putSerializable("wifiAccessPoint", this@ToAlleVexDetails.wifiAccessPoint as Serializable?)
            }
        }

}
