/*
 * Wraps a fragment and its view state in a composable function object, so invoking it renders
 * BriefingCompletedContent with exactly those two values.
 */
package app.briefing.ui

import androidx.compose.runtime.Composable
import app.briefing.BriefingCompletedViewState
import com.dorlalin.ui.weeklybriefing.BriefingCompletedFragment

class BriefingCompletedContentLambda(
    private val fragment: BriefingCompletedFragment,
    private val state: BriefingCompletedViewState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BriefingCompletedFragment.BriefingCompletedContent(fragment, state)
    }
}
