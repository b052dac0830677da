/*
 * Completion callback for the ValleBex timeline step that calls popBackStackWithResultRoot on the
 * fragment it holds.
 */
package app.navigation

import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.onboarding.v3.ValleBexTimelineFragment

internal class ValleBexTimelineDone(private val fragment: ValleBexTimelineFragment) : () -> Unit {
    override fun invoke() {
        fragment.popBackStackWithResultRoot()
    }
}
