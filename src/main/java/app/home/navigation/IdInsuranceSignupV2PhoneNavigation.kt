/*
 * Starts ID insurance signup V2 on phones in a new navigation stack named
 * HomeToIDInsuranceSignupFlowV2, matching the stack id of the tablet dialog variant.
 */
package app.home.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import app.nav.NavStackOptions
import app.nav.navigateWithOptions
import com.dorlalin.R
import com.dorlalin.ui.home.HomeV4Fragment

class IdInsuranceSignupV2PhoneNavigation(
    private val fragment: HomeV4Fragment
) : () -> Unit {
    override fun invoke() {
        val extras = Bundle()
        val options = NavStackOptions(
            stackId = "HomeToIDInsuranceSignupFlowV2",
            newStack = true
        )
        // Navigation arguments start empty and take the extras on top
        val args = bundleOf()
        args.putAll(extras)
        // The extras Bundle is empty, so the screen receives no arguments, and the three trailing
        // arguments are passed as null.
        fragment.navigateWithOptions(
            R.id.toIDInsuranceSignupV2Screen,
            extras,
            options,
            null,
            null,
            null
        )
    }
}
