/*
 * Starts the FTC signup screen on phones in a new navigation stack with id HomeToFTCDoNotCallFlow,
 * the same id the tablet variant passes to its dialog.
 */
package app.home.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import app.nav.NavStackOptions
import app.nav.navigateWithOptions
import com.dorlalin.R
import com.dorlalin.ui.home.HomeV4Fragment

class FtcSignupPhoneNavigation(
    private val fragment: HomeV4Fragment
) : () -> Unit {
    override fun invoke() {
        val extras = Bundle()
        val options = NavStackOptions(
            stackId = "HomeToFTCDoNotCallFlow",
            newStack = true
        )
        // Navigation arguments start empty and take the extras on top
        val args = bundleOf()
        args.putAll(extras)
        // The empty extras Bundle is passed as the screen's arguments, and the three trailing
        // arguments are null.
        fragment.navigateWithOptions(
            R.id.toFTCSignupScreen,
            extras,
            options,
            null,
            null,
            null
        )
    }
}
