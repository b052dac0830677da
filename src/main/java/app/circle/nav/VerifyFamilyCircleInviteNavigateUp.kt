/*
 * Back callback for the verify family circle invite screen that hands its fragment to
 * popBackStackWithResultRoot when invoked.
 */
package app.circle.nav

import com.dorlalin.ui.circle.VerifyFamilyCircleInviteFragment
import app.nav.popBackStackWithResultRoot

/**
 * Back callback for [VerifyFamilyCircleInviteFragment].
 */
internal class VerifyFamilyCircleInviteNavigateUp(
    private val fragment: VerifyFamilyCircleInviteFragment
) : () -> Unit {
    override fun invoke() {
        popBackStackWithResultRoot(fragment)
    }
}
