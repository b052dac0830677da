package app.dialog.listeners

import com.dorlalin.ui.faq.FAQFragment
import faq.FAQViewState
import androidx.compose.runtime.Composer

/** Recomposes the FAQ content with the flags it was first called with. */
class FaqViewLambda(val fragment: FAQFragment, val state: FAQViewState, val changed: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, invocationFlags: Int) {
        // Passes the captured changed value with its lowest bit set, not invocationFlags.
        FAQFragment.Content(fragment, state, composer, androidx.activity.s_2.A1(changed or 1))
    }
}
