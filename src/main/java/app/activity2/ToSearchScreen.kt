/*
 * Navigation action for R.id.toSearchScreen; each arguments read builds a fresh Bundle that keeps
 * the invitedFrom key even when its value is null.
 */
package app.activity2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dorlalin.R

data class ToSearchScreen(
    val invitedFrom: String? = null
) : NavDirections {
    override val actionId: Int = R.id.toSearchScreen

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("invitedFrom", invitedFrom)
            return bundle
        }
}
