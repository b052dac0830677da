/*
 * Holds two shared composable lambdas: a submit label for a button row and a plain text of the
 * other_reason_hint string.
 */
package app.briefing.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.extendedColors
import com.dorlalin.R
import androidx.compose.foundation.layout.wrapContentSize

object ReportComposables {
    /**
     * Styled with the theme's button typography and textButton color, and wrapped to its content
     * size within the row.
     */
    val submitButtonLambda: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.onboarding_submit),
                modifier = Modifier.wrapContentSize(),
                color = MaterialTheme.colors.extendedColors().textButton,
                style = MaterialTheme.typography.button
            )
        }

    /**
     * Uses default text styling, unlike the submit label.
     */
    val otherReasonHintLambda: @Composable () -> Unit = {
        Text(
            stringResource(R.string.other_reason_hint)
        )
    }
}
