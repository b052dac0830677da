/*
 * Assembles the survey reason screen; one remembered text state is shared by the top bar's actions
 * and the field below.
 */
package app.briefing.ui

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import app.briefing.BriefingSurveyReasonViewState
import com.dorlalin.ui.weeklybriefing.BriefingSurveyReasonFragment

@Composable
internal fun SurveyReasonScaffold(
    reasonId: Int,
    model: BriefingSurveyReasonViewState,
    onCtaClick: BriefingSurveyReasonFragment
) {
    // Starts empty and lasts as long as this composable stays in composition.
    val reason = remember { mutableStateOf("") }
    Scaffold(
        topBar = { SurveyReasonTopBar(reasonId, reason, model, onCtaClick) }
    ) {
        SurveyReasonField(model = model, reason = reason)
    }
}
