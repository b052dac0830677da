package app.torrinix.nav

import androidx.compose.runtime.Composable
import com.dorlalin.ui.torrinix.ReviewEmailLeakFragment
import app.torrinix.ReviewEmailLeakViewState

/**
 * Content lambda for the email leak screen. The state and fragment are captured once, so a new
 * state needs a new instance.
 */
class ReviewEmailLeakComposable(
    private val state: ReviewEmailLeakViewState,
    private val fragment: ReviewEmailLeakFragment
) {
    @Composable
    operator fun invoke() {
        // The Compose compiler skips this content when nothing changed since the last composition
        run {
            // Renders the captured state.
            fragment.RenderContent(state)
        }
    }
}
