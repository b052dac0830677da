/*
 * A no-argument callback that navigates up from the active-insurance fragment by popping back to
 * the root with a result.
 */
package app.dalnenix

import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.soltaVel.InsuranceActiveFragment

class InsuranceActiveNavigateUp : Function0<Unit> {

    constructor(fragment: InsuranceActiveFragment) {
        this.fragment = fragment
    }

    val fragment: InsuranceActiveFragment

    override fun invoke() {
        this.fragment.popBackStackWithResultRoot()
    }
}
