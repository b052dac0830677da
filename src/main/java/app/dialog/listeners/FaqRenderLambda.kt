/*
 * Hands fragment and state unchanged to FAQFragment.Content unless the flag test selects E().
 */
package app.dialog.listeners

import com.dorlalin.ui.faq.FAQFragment
import faq.FAQViewState

/** Renders the FAQ content for the given state. */
class FaqRenderLambda(val state: FAQViewState, val fragment: FAQFragment) : (c1.i_2, Int) -> Unit {

    override fun invoke(composer: c1.i_2, changed: Int) {
        // For example, changed 3 masks to 3, so j() is not even called.
        if ((changed and 0xb) == 2 && composer.j()) {
            composer.E()
        } else {
            FAQFragment.Content(fragment, state, composer, 72)
        }
    }
}
