/*
 * Top bar for the other-reason survey screen, with its title from a string resource,
 * SurveyReasonActions in the back-button slot, and SurveyReasonBackAction for back clicks.
 */
package app.briefing.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.briefing.BriefingSurveyReasonViewState
import com.dorlalin.R
import app.ui.toolbar.TopBarWithStringTitle
import app.ui.toolbar.topBarInsetPadding as topBarPadding
import com.dorlalin.ui.weeklybriefing.BriefingSurveyReasonFragment

@Composable
internal fun SurveyReasonTopBar(
    reasonId: Int,
    reason: MutableState<String>,
    model: BriefingSurveyReasonViewState,
    onCtaClick: BriefingSurveyReasonFragment
) {
    TopBarWithStringTitle(
        modifier = Modifier.topBarPadding(),
        title = stringResource(R.string.onboarding_other_reason),
        backButton = { SurveyReasonActions(reasonId, reason, model, onCtaClick) },
        onBackClick = remember(onCtaClick) { SurveyReasonBackAction(onCtaClick) }
    )
}
