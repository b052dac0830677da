/*
 * Returns a no-argument composable lambda that renders the given state through the fragment's
 * Content function.
 */
package app.briefing.ui

import androidx.compose.runtime.Composable
import app.briefing.BriefingViewState
import com.dorlalin.ui.weeklybriefing.BriefingFragment

internal fun briefingContentSlot(
    fragment: BriefingFragment,
    state: BriefingViewState
): @Composable () -> Unit = {
    fragment.Content(state)
}
