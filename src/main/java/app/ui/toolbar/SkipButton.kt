/*
 * Shows a full-width strip holding a single text button. The strip's background defaults to the
 * primary color and the text defaults to the accent color from the extended palette. If no text is
 * given, the label falls back to the skip string resource. The button carries a fixed test tag so
 * UI tests can locate it.
 */
package app.ui.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.ui.theme.extendedColors
import com.dorlalin.R

@Composable
fun SkipButton(
    text: String? = null,
    enabled: Boolean = true,
    color: Color = MaterialTheme.colors.extendedColors().accent,
    backgroundColor: Color = MaterialTheme.colors.primary,
    onClicked: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .wrapContentHeight()
            .background(backgroundColor)
    ) {
        // Tests that find the button by this tag must use exactly this string, so changing it
        // means updating them too.
        TextButton(
            onClick = onClicked,
            modifier = Modifier.testTag("ToolbarSkipButton"),
            enabled = enabled,
        ) {
            // The explicit color replaces the content color that TextButton would otherwise give
            // its text.
            Text(
                text = text ?: stringResource(R.string.skip_label),
                modifier = Modifier.wrapContentSize(),
                color = color,
                style = MaterialTheme.typography.button,
            )
        }
    }
}
