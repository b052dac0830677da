/*
 * Draws a soft shadow behind a composable. A transparent rounded rectangle the size of the element
 * is painted with a framework shadow layer, so only the shadow shows.
 */
package app.cards2

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp

fun Modifier.shadow(
    color: Color,
    alpha: Float,
    shadowRadius: Dp,
    shadowOffsetX: Dp,
    shadowOffsetY: Dp,
    cornerRadius: Dp,
) = composed {
    // The fill is fully transparent while the shadow colour uses the given alpha. For example,
    // alpha 0.2 gives a faint tinted shadow.
    val transparent = color.copy(alpha = 0f).toArgb()
    val shadow = color.copy(alpha = alpha).toArgb()
    this.drawBehind {
        drawIntoCanvas { canvas ->
            val paint = Paint()
            paint.asFrameworkPaint().color = transparent
            paint.asFrameworkPaint()
                .setShadowLayer(shadowRadius.toPx(), shadowOffsetX.toPx(), shadowOffsetY.toPx(), shadow)
            canvas.drawRoundRect(
                0f,
                0f,
                this.size.width,
                this.size.height,
                cornerRadius.toPx(),
                cornerRadius.toPx(),
                paint
            )
        }
    }
}
