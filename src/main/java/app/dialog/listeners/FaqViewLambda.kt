package app.dialog.listeners

import com.dorlalin.ui.faq.FAQFragment
import faq.FAQViewState

/** Recomposes the FAQ content with the flags it was first called with. */
class FaqViewLambda(val fragment: FAQFragment, val state: FAQViewState, val changed: Int) : (c1.i_2, Int) -> Unit {

    override fun invoke(composer: c1.i_2, invocationFlags: Int) {
        // Passes the captured changed value with its lowest bit set, not invocationFlags.
        FAQFragment.Content(fragment, state, composer, androidx.activity.s_2.A1(changed or 1))
    }
}
