/*
 * Back callback for the email entry screen: it pops with a result, and finishes the host activity
 * when that pop returns false.
 */
package app.navigation

import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.onboarding.v3.JalreNexEmailEntryV3Fragment

internal class JalreNexEmailEntryBack(private val fragment: JalreNexEmailEntryV3Fragment) : () -> Unit {
    override fun invoke() {
        if (!fragment.popBackStackWithResultRoot()) {
            // Nothing happens when the fragment has no activity.
            fragment.activity?.finish()
        }
    }
}
