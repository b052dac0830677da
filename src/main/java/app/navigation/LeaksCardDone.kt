/*
 * Completion callback for the leaks card step that calls popBackStackWithResultRoot on its
 * fragment.
 */
package app.navigation

import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.onboarding.v3.LeaksCardFragment

internal class LeaksCardDone(private val fragment: LeaksCardFragment) : () -> Unit {
    override fun invoke() {
        fragment.popBackStackWithResultRoot()
    }
}
