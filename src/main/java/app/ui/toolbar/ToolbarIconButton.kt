package app.ui.toolbar

import androidx.annotation.DrawableRes
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics

/**
 * An icon button for a toolbar. [isSelected] is reported to accessibility services; the icon
 * itself is drawn the same either way, tinted with [tint].
 */
@Composable
fun ToolbarIconButton(
    modifier: Modifier = Modifier,
    contentDescription: String?,
    tint: Color,
    @DrawableRes iconRes: Int,
    isSelected: Boolean = false,
    onClick: () -> Unit,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier.semantics { selected = isSelected },
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            tint = tint,
        )
    }
}
