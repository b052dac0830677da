package app.breach.ui2

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Diameters for the progress indicators: SpacerSmall draws 32dp and SpacerLarge 64dp.
 */
val SmallSpacing = 32.dp
val LargeSpacing = 64.dp

/**
 * Draws a spinning progress indicator, not blank space; the color defaults to the theme's secondary colour.
 */
@Composable
fun SpacerLarge(modifier: Modifier = Modifier, color: Color = MaterialTheme.colors.secondary) {
    SpacerWithPadding(
        modifier = modifier,
        color = color,
        size = LargeSpacing
    )
}

@Composable
fun SpacerSmall(modifier: Modifier = Modifier, color: Color = MaterialTheme.colors.secondary) {
    SpacerWithPadding(
        modifier = modifier,
        color = color,
        size = SmallSpacing
    )
}

// Circular progress indicator of the given size and color
@Composable
fun SpacerWithPadding(modifier: Modifier = Modifier, color: Color = MaterialTheme.colors.secondary, size: Dp = LargeSpacing) {
    CircularProgressIndicator(
        modifier = modifier.size(size),
        color = color
    )
}
