/*
 * Navigation action to the contacts data leaks list screen, which carries launchedFromFlow as a
 * nullable string argument.
 */
package app.activity2

import android.os.Bundle
import com.dorlalin.R
import androidx.navigation.NavDirections

data class ToContactsDataLeaksListScreen(val launchedFromFlow: String? = null) : NavDirections {
    override val actionId = R.id.toContactsDataLeaksListScreen
    /**
     * A new Bundle is built on every read.
     */
    override val arguments: Bundle get() = Bundle().apply {
        putString("launchedFromFlow", launchedFromFlow)
    }
}
