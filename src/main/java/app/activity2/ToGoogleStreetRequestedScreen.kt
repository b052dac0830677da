/*
 * Navigation action for R.id.toGoogleStreetRequestedScreen with two optional string arguments.
 * Each read of arguments builds a fresh Bundle, and null values are still stored under their keys.
 */
package app.activity2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

data class ToGoogleStreetRequestedScreen(
    val invitedFrom: String? = null,
    val requestId: String? = null
) : NavDirections {
    override val actionId: Int = R.id.toGoogleStreetRequestedScreen

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("invitedFrom", invitedFrom)
            bundle.putString("requestId", requestId)
            return bundle
        }
}
