/*
 * Draws a small rounded badge sized to its text. The background is the dark or light theme
 * background, chosen by the system dark-mode setting, and the caption uses the highlight colour in
 * semibold. When no text is given, the badge falls back to the new_label string resource.
 */
package app.breach.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.dorlalin.R
import app.ui.theme.Dimens
import app.ui.theme.backgroundColors
import app.ui.theme.contentColors

@Composable
fun showNewLabel(modifier: Modifier = Modifier, text: String? = null) {
    // RoundedCornerShape(8) is a percentage of the shorter side, so a badge 20dp tall gets corners
    // of 1.6dp.
    Box(
        modifier = modifier
            .wrapContentSize()
            .background(
                if (isSystemInDarkTheme()) MaterialTheme.colors.backgroundColors().dark
                else MaterialTheme.colors.backgroundColors().light,
                RoundedCornerShape(8)
            ),
        contentAlignment = Alignment.Center
    ) {
        // Only null falls back to the resource. An empty string is shown as given, which leaves a
        // badge made of padding alone.
        val label = text ?: stringResource(R.string.new_label)
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = Dimens.paddingMedium, vertical = Dimens.paddingSmall),
            color = MaterialTheme.colors.contentColors().highlight,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.caption
        )
    }
}
