package app.torrinix.nav

import androidx.compose.runtime.Composer
import com.dorlalin.ui.torrinix.ReviewEmailLeakFragment
import app.torrinix.EmailLeakViewState

/**
 * Content lambda for the email leak screen. The state and fragment are captured once, so a new
 * state needs a new instance.
 */
class ReviewEmailLeakComposable(
    private val state: EmailLeakViewState,
    private val fragment: ReviewEmailLeakFragment
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition, so the content is skipped
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only reached when something changed or the composer cannot skip.
            fragment.RenderContent(state, composer, 64)
        }
    }
}
