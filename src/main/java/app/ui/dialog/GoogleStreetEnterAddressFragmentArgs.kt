/*
 * Navigation arguments with one optional invitedFrom string, rebuilt from a Bundle by fromBundle.
 */
package app.ui.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class GoogleStreetEnterAddressFragmentArgs(
    val invitedFrom: String? = null,
) : NavArgs {
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GoogleStreetEnterAddressFragmentArgs {
            bundle.classLoader = GoogleStreetEnterAddressFragmentArgs::class.java.classLoader
            // A missing key gives null. getString also returns null when the stored value is null
            // or not a String.
            val invitedFrom = if (bundle.containsKey("invitedFrom")) {
                bundle.getString("invitedFrom")
            } else {
                null
            }
            return GoogleStreetEnterAddressFragmentArgs(invitedFrom)
        }
    }
}
