package app.ui.buttons

import androidx.compose.material.ButtonColors
import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import app.ui.theme.primaryButtonColors

/**
 * A primary button while its form submits: disabled, but kept in its enabled colours, so the
 * progress shown in it stays on the accent fill.
 */
@Composable
fun loadingButtonColors(colors: Colors): ButtonColors {
    val primary = colors.primaryButtonColors
    return androidx.compose.material.ButtonDefaults.buttonColors(
        backgroundColor = primary.backgroundColor(true).value, contentColor = primary.contentColor(true).value,
        disabledBackgroundColor = primary.backgroundColor(true).value, disabledContentColor = primary.contentColor(true).value,
    )
}
