/*
 * Navigation action for R.id.toLeaksCardScreen carrying an optional email and invitedFrom. Each
 * arguments read builds a new Bundle, keeping both keys even when null.
 */
package app.activity2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

data class ToLeaksCardScreen(
    val email: String? = null,
    val invitedFrom: String? = null
) : NavDirections {
    override val actionId: Int = R.id.toLeaksCardScreen

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("email", email)
            bundle.putString("invitedFrom", invitedFrom)
            return bundle
        }
}
