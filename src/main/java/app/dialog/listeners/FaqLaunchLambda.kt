package app.dialog.listeners

import app.nav.popBackStackWithResultRoot
import com.dorlalin.ui.faq.FAQFragment

/** Back action of the FAQ top bar. */
class FaqLaunchLambda(val fragment: FAQFragment) : () -> Unit {

    /**
     * Each tap pops using the fragment this lambda was built with.
     */
    override fun invoke() {
        popBackStackWithResultRoot(fragment)
    }
}
