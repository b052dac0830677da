/*
 * Draws a drawable icon whose size grows and shrinks endlessly between two dp values, centered in
 * a box fixed at the larger size. An infinite transition drives a float, and the image reads that
 * float as its size on each frame.
 */
package app.breach.ui2

import androidx.compose.ui.unit.dp
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.size

@Composable
fun PulsingIcon(
    @DrawableRes iconRes: Int,
    minSize: Float,
    maxSize: Float
) {
    // Fixing the box at maxSize keeps the surrounding layout from shifting during the pulse. With
    // 24 and 32, the box stays 32 dp while the icon moves between 24 and 32 dp around the center.
    Box(
        modifier = Modifier.size(maxSize.dp),
        contentAlignment = Alignment.Center
    ) {
        val infiniteTransition = rememberInfiniteTransition()
        // Each direction lasts 1200 ms and Reverse plays it backward, so a full grow-and-shrink
        // cycle takes 2400 ms.
        val size by infiniteTransition.animateFloat(
            initialValue = minSize,
            targetValue = maxSize,
            animationSpec = infiniteRepeatable(
                tween(1200),
                RepeatMode.Reverse
            ),
        )
        // With no content description, accessibility services treat the image as decorative.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(size.dp)
        )
    }
}
