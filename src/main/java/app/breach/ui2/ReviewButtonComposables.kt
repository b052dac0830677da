/*
 * Holds the content lambda for a review button: a single Text with the review string, button text
 * color and button typography. Its RowScope receiver matches a Row-based content slot.
 */
package app.breach.ui2

import androidx.compose.runtime.Composable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.res.stringResource
import app.ui.theme.textColors
import com.dorlalin.R

object ReviewButtonComposables {
    val reviewButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.risk_breaches_timeline_review_hack),
            color = MaterialTheme.colors.textColors.button,
            style = MaterialTheme.typography.button
        )
    }
}
