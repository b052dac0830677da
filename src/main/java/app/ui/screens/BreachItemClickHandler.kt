/*
 * Turns a click on a breach timeline item into a reload: each call launches loadViewState in the
 * view model's scope and ignores which item was clicked.
 */
package app.ui.screens

import com.dorlalin.core.entity.breach.BreachTimelineItem
import androidx.lifecycle.viewModelScope
import app.onboarding3.BreachesTimelineViewModel
import app.onboarding3.loadViewState
import kotlinx.coroutines.launch

internal class BreachItemClickHandler(
    private val viewModel: BreachesTimelineViewModel
) : (BreachTimelineItem) -> Unit {

    override fun invoke(breachItem: BreachTimelineItem) {
        viewModel.viewModelScope.launch { viewModel.loadViewState() }
    }
}
