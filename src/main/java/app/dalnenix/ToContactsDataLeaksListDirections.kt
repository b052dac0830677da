/*
 * Describes the navigation action to the contacts data-leaks list, carrying an optional
 * launchedFromFlow string.
 */
package app.dalnenix

import android.os.Bundle
import com.dorlalin.R
import androidx.navigation.NavDirections

data class ToContactsDataLeaksListDirections(val launchedFromFlow: String? = null) : NavDirections {

    override val actionId: Int = R.id.toContactsDataLeaksListScreen

    override val arguments: Bundle
        get() {
            // A new bundle is built on each read. A null launchedFromFlow is still written under
            // its key, with a null value.
            return Bundle().apply { putString("launchedFromFlow", launchedFromFlow) }
        }

    // Reports the navigation action's name rather than the class name
    override fun toString(): String = "ToContactsDataLeaksListScreen(launchedFromFlow=$launchedFromFlow)"
}
