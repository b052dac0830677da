/*
 * Redraws the fragment's Compose content for each emitted view state; if the fragment has no
 * composeView, that state is skipped.
 */
package com.dorlalin.ui.weeklybriefing

import app.briefing.BriefingCompletedViewState
import kotlinx.coroutines.flow.FlowCollector

class BriefingStateCollector(private val fragment: BriefingCompletedFragment) :
    FlowCollector<BriefingCompletedViewState> {
    override suspend fun emit(value: BriefingCompletedViewState) {
        fragment.composeView?.setContent {
            BriefingCompletedFragment.BriefingCompletedContent(fragment, value)
        }
    }
}
