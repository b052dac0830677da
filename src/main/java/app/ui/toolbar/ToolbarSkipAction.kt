package app.ui.toolbar

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.dorlalin.R
import app.ui.theme.ToolbarElevation

@Composable
fun ToolbarSkipAction(
    modifier: Modifier = Modifier,
    elevation: Dp = ToolbarElevation,
    color: Color = MaterialTheme.colors.primary,
    label: String = stringResource(R.string.skip_label),
    onClick: () -> Unit,
) {
    // Arguments are passed by position, so they depend on ToolbarKt2.TopAppBar declaring modifier,
    // elevation, color, title, onClick in this order: the label is the bar's tappable title.
    ToolbarKt2.TopAppBar(
        modifier,
        elevation,
        color,
        label,
        onClick,
    )
}
