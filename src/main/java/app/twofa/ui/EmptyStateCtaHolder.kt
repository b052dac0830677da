/*
 * Holds a row-scoped composable lambda, built once when the object initializes, that draws a
 * centered, button-styled call-to-action label for the empty 2FA vault state in the theme's
 * onAccent color.
 */
package app.twofa.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.customColors
import com.dorlalin.R

internal object EmptyStateCtaHolder {
    val emptyStateCtaContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.fragment_vault_empty_state_cta_2fa),
            style = MaterialTheme.typography.button,
            color = MaterialTheme.colors.customColors().onAccent,
            textAlign = TextAlign.Center,
        )
    }
}
