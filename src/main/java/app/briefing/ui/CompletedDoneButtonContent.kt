/*
 * Draws the Done button for the completed briefing screen; a click runs CompletedDoneClickHandler
 * with the fragment and the shared reason state.
 */
package app.briefing.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.dorlalin.R
import app.breach.ui2.PrimaryActionButton
import com.dorlalin.ui.weeklybriefing.BriefingCompletedFragment

@Composable
internal fun CompletedDoneButton(
    onCtaClicked: BriefingCompletedFragment,
    reason: MutableState<String?>,
    isModalVisible: MutableState<Boolean>
) {
    // Enabled only while isModalVisible holds true.
    PrimaryActionButton(
        enabled = isModalVisible.value,
        text = stringResource(R.string.done_label),
        onPrimaryClick = CompletedDoneClickHandler(onCtaClicked, reason),
    )
}
