/*
 * Navigation action for R.id.toGoogleStreetSignupScreen; every read of arguments builds a new
 * Bundle holding invitedFrom, even when it is null.
 */
package app.activity2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

data class ToGoogleStreetSignupScreen(
    val invitedFrom: String? = null
) : NavDirections {
    override val actionId: Int = R.id.toGoogleStreetSignupScreen

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("invitedFrom", invitedFrom)
            return bundle
        }
}
