/*
 * Draws a toolbar icon button with the back-button drawable and an unspecified tint that runs the
 * given lambda on click. The top-bar inset padding is added to the icon padding only when
 * isTopBarInsetRequired returns true.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.toolbar.ToolbarIconButton
import app.ui.toolbar.isTopBarInsetRequired
import app.ui.toolbar.toolbarIconPadding
import app.ui.toolbar.topBarInsetPadding
import com.dorlalin.R

@Composable
fun ConfirmButton(
    loginViewModel: (() -> Unit)
) {
    val modifier = Modifier.toolbarIconPadding()
    ToolbarIconButton(
        if (isTopBarInsetRequired()) modifier.topBarInsetPadding() else modifier,
        null,
        tint = Color.Unspecified,
        iconRes = R.drawable.ic_back_button,
        onClick = loginViewModel
    )
}
