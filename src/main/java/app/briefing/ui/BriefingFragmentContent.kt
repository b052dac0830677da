/*
 * Composable that renders a briefing view state by delegating to the fragment's Content.
 */
package app.briefing.ui

import androidx.compose.runtime.Composable
import app.briefing.BriefingViewState
import com.dorlalin.ui.weeklybriefing.BriefingFragment

@Composable
internal fun BriefingFragmentContent(fragment: BriefingFragment, state: BriefingViewState) {
    fragment.Content(state)
}
