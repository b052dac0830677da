/*
 * Shows a full-width button with a gear icon and a label that calls onSettingsClicked, followed by
 * a medium-height Spacer.
 */
package app.home3

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dorlalin.R
import app.ui.theme.Sizes
import app.ui.theme.Spacing

@Composable
fun SettingsButton(
    modifier: Modifier = Modifier,
    onSettingsClicked: () -> Unit,
) {
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = MaterialTheme.colors.primary,
    )
    // Padding comes after the size modifiers, so it insets the visible button from its full-width
    // bounds and counts toward the minimum height.
    Button(
        onClick = onSettingsClicked,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .defaultMinSize(minHeight = Sizes.buttonHeight)
            .padding(horizontal = Spacing.medium, vertical = Spacing.small),
        elevation = ButtonDefaults.elevation(),
        colors = colors,
    ) {
        // The icon has no content description, so the Text beside it, with no spacing between
        // them, serves as the label.
        Icon(
            painter = painterResource(id = R.drawable.settings_gear),
            contentDescription = null,
        )
        Text(stringResource(R.string.home_settings_button))
    }

    // The Spacer is emitted next to the Button in the caller's layout, so it adds a gap only where
    // that layout stacks them, as a Column does.
    Spacer(modifier = Modifier.height(Spacing.medium))
}
