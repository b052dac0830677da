/*
 * Navigation action for R.id.toGoogleStreetSuccessScreen; each read of arguments returns a newly
 * built Bundle whose invitedFrom key is present even when null.
 */
package app.activity2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

data class ToGoogleStreetSuccessScreen(
    val invitedFrom: String? = null
) : NavDirections {
    override val actionId: Int = R.id.toGoogleStreetSuccessScreen

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("invitedFrom", invitedFrom)
            return bundle
        }
}
