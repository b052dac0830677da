/*
 * Navigation action to the Google Street confirm-info screen, which carries invitedFrom as a
 * nullable string argument.
 */
package app.activity2

import android.os.Bundle
import com.dorlalin.R
import androidx.navigation.NavDirections

data class ToGoogleStreetConfirmInfoScreen(val invitedFrom: String? = null) : NavDirections {
    override val actionId = R.id.toGoogleStreetConfirmInfoScreen
    override val arguments: Bundle get() = Bundle().apply {
        putString("invitedFrom", invitedFrom)
    }
}
