/*
 * Back callback whose invocation pops the intro fragment's back stack to the result root.
 */
package app.navigation

import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.onboarding.v3.IntroFragment

class IntroBackHandler(private val fragment: IntroFragment) : () -> Unit {
    override fun invoke() {
        popBackStackWithResultRoot(fragment)
    }
}
