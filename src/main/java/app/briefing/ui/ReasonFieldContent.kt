/*
 * Lays out the free-text reason screen: a padded, scrolling column holding a heading and a
 * full-width text field bound to the reason state. Typing goes through ReasonTextSetter into that
 * state. While the model reports submittingReason, the field is disabled and a loading indicator
 * is drawn over it.
 */
package app.briefing.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import app.briefing.BriefingSurveyReasonViewState
import com.dorlalin.R
import app.ui.theme.Dimens
import app.breach.ui2.screenPadding
import app.briefing.ui.ReportComposables.otherReasonHintLambda as reasonPlaceholder
import app.ui.components.LoadingIndicator
import app.ui.theme.extendedColors

@Composable
internal fun SurveyReasonField(
    model: BriefingSurveyReasonViewState,
    reason: MutableState<String>
) {
    Column(
        modifier = Modifier
            .screenPadding()
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        Text(
            text = stringResource(R.string.weekly_briefing_how_can_we_improve),
            modifier = Modifier.padding(
                horizontal = Dimens.horizontalPadding,
                vertical = Dimens.verticalPadding
            ),
            style = MaterialTheme.typography.h6
        )
        // The box centers its children, so the loading indicator sits in the middle over the
        // field.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            TextField(
                value = reason.value,
                onValueChange = remember(reason) { ReasonTextSetter(reason) },
                modifier = Modifier.fillMaxWidth(),
                enabled = !model.submittingReason,
                placeholder = reasonPlaceholder,
                shape = RectangleShape,
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = MaterialTheme.colors.background,
                    cursorColor = MaterialTheme.colors.extendedColors().accent
                )
            )
            // Shown over the field while the reason is being sent
            if (model.submittingReason) {
                LoadingIndicator()
            }
        }
    }
}
