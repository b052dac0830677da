/*
 * Function object that, when invoked, sends the held fragment into its booster flow.
 */
package app.briefing.ui

import com.dorlalin.ui.weeklybriefing.RateJumboFragment

class RateJumboDismissLambda(private val fragment: RateJumboFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigateToBoosterFlow()
    }
}
