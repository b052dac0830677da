/*
 * Composable that renders the survey reason view state by passing it to the fragment's own Content
 * function.
 */
package app.briefing.ui

import androidx.compose.runtime.Composable
import app.briefing.BriefingSurveyReasonViewState
import com.dorlalin.ui.weeklybriefing.BriefingSurveyReasonFragment

@Composable
internal fun BriefingSurveyReasonContent(
    fragment: BriefingSurveyReasonFragment,
    model: BriefingSurveyReasonViewState
) {
    fragment.Content(model)
}
