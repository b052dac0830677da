/*
 * Navigation action to the Google Street manage screen, which carries invitedFrom as a nullable
 * string argument.
 */
package app.activity2

import android.os.Bundle
import com.dorlalin.R
import androidx.navigation.NavDirections

data class ToGoogleStreetManageScreen(val invitedFrom: String? = null) : NavDirections {
    override val actionId = R.id.toGoogleStreetManageScreen
    override val arguments: Bundle get() = Bundle().apply {
        putString("invitedFrom", invitedFrom)
    }
}
