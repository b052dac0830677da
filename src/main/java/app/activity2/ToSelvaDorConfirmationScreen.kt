/*
 * Navigation action to the SelvaDor confirmation screen, which carries invitedFrom plus an
 * optional nested Bundle.
 */
package app.activity2

import android.os.Bundle
import com.dorlalin.R
import androidx.navigation.NavDirections

data class ToSelvaDorConfirmationScreen(
    val invitedFrom: String? = null,
    val extras: Bundle? = null
) : NavDirections {
    override val actionId = R.id.toSelvaDorConfirmationScreen
    override val arguments: Bundle get() = Bundle().apply {
        putString("invitedFrom", invitedFrom)
        // The whole extras Bundle is nested under one key; when extras is null, the key is stored
        // with a null value.
        putParcelable("extras", extras)
    }
}
