/*
 * Back callback for the confirm info screen; each call hands its fragment to
 * popBackStackWithResultRoot.
 */
package app.circle.nav

import com.dorlalin.ui.circle.CircleConfirmInfoFragment
import app.nav.popBackStackWithResultRoot

/**
 * Back callback for [CircleConfirmInfoFragment].
 */
internal class CircleConfirmInfoNavigateUp(
    private val fragment: CircleConfirmInfoFragment
) : () -> Unit {
    override fun invoke() {
        popBackStackWithResultRoot(fragment)
    }
}
