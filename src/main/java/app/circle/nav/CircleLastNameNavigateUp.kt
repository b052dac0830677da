/*
 * Back callback for the last name screen; each call hands its fragment to
 * popBackStackWithResultRoot.
 */
package app.circle.nav

import com.dorlalin.ui.circle.CircleLastNameFragment
import app.nav.popBackStackWithResultRoot

/**
 * Back callback for [CircleLastNameFragment].
 */
internal class CircleLastNameNavigateUp(
    private val fragment: CircleLastNameFragment
) : () -> Unit {
    override fun invoke() {
        popBackStackWithResultRoot(fragment)
    }
}
