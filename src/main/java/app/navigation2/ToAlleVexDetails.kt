/*
 * Describes navigation to the to_wifi_protect_details action, packing the optional access point
 * into the arguments under the key wifiAccessPoint.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import com.dorlalin.R
import com.dorlalin.core.entity.allevex.WifiAccessPoint
import java.io.Serializable
import androidx.navigation.NavDirections

data class ToAlleVexDetails(
    val wifiAccessPoint: WifiAccessPoint? = null,
) : NavDirections {
  override val actionId: Int = R.id.to_wifi_protect_details

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle
    get() {
      return Bundle().apply {
        // The branch depends on the class, not the value; a null access point is stored as null,
        // and a type that is neither Parcelable nor Serializable leaves the key out.
        if (Parcelable::class.java.isAssignableFrom(WifiAccessPoint::class.java)) {
          putParcelable("wifiAccessPoint", this@ToAlleVexDetails.wifiAccessPoint as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WifiAccessPoint::class.java)) {
          putSerializable("wifiAccessPoint",
              this@ToAlleVexDetails.wifiAccessPoint as Serializable?)
        }
      }
    }
}
