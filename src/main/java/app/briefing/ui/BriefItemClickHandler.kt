/*
 * Click callback for one brief row that passes the row's item to the fragment's view model by
 * launching handle in viewModelScope.
 */
package app.briefing.ui

import androidx.lifecycle.viewModelScope
import com.dorlalin.core.entity.weekbriefing.BriefItem
import com.dorlalin.ui.weeklybriefing.WeeklyBriefingFragment
import app.briefing3.handle
import kotlinx.coroutines.launch

internal class BriefItemClickHandler(
    private val item: BriefItem,
    private val fragment: WeeklyBriefingFragment
) : (BriefItem) -> Unit {

    // Reports the row's own item, not the clicked argument
    override fun invoke(clicked: BriefItem) {
        val viewModel = fragment.viewModel
        // The launch returns at once, and handle runs later in a scope tied to the view model's
        // lifetime.
        viewModel.viewModelScope.launch { viewModel.handle(item) }
    }
}
