/*
 * Handles a tapped survey answer. The "other" answer only signals OtherSelected, while any other
 * answer is first logged to analytics under "weeklyBriefingNotHelpfulSurvey" with its id, then
 * signals ItemSelected.
 */
package app.briefing3

import androidx.lifecycle.viewModelScope
import app.briefing3.BriefingSurveyViewModel.ItemSelection
import com.dorlalin.core.entity.form.CheckboxItem
import kotlinx.coroutines.launch

internal fun BriefingSurveyViewModel.onCheckboxItemSelected(item: CheckboxItem) {
    viewModelScope.launch {
        if (item.id == "other") {
            _events.send(ItemSelection.OtherSelected)
        } else {
            analyticsManager.trackList(
                    null,
                    "weeklyBriefingNotHelpfulSurvey",
                    arrayOf(item.id)
            )
            _events.send(ItemSelection.ItemSelected)
        }
    }
}
