package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Small indeterminate spinner of a fixed [size], for use inline next to a label.
 */
@Composable
fun ProgressSpinner(
    color: Color,
    size: Dp,
) {
    // The stroke is a tenth of the size, so a 20.dp spinner draws a 2.dp ring.
    CircularProgressIndicator(
        modifier = Modifier.size(size),
        color = color,
        strokeWidth = (size.value / 10f).dp,
    )
}
