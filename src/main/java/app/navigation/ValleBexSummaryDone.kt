/*
 * Completion callback for the ValleBex summary step that calls popBackStackWithResultRoot on its
 * fragment.
 */
package app.navigation

import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.onboarding.v3.ValleBexSummaryFragment

internal class ValleBexSummaryDone(private val fragment: ValleBexSummaryFragment) : () -> Unit {
    override fun invoke() {
        fragment.popBackStackWithResultRoot()
    }
}
