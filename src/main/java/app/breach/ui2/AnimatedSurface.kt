/*
 * Draws an empty box whose border tracks a text field's state. Focus is collected from
 * interactionSource, the stroke color comes from colors.indicatorColor, and the width is picked
 * from the TextFieldDefaults thicknesses. When checked is true, the width animates between the
 * focused and unfocused values over 150 ms; otherwise it stays at the unfocused value. The stroke
 * is drawn in the textStyle shape.
 */
package app.breach.ui2

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor

class AnimatedSurface(
    private val interactionSource: InteractionSource,
    private val colors: TextFieldColors,
    private val textStyle: Shape,
    private val checked: Boolean,
    private val enabled: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val focusedThickness = TextFieldDefaults.FocusedBorderThickness
        val unfocusedThickness = TextFieldDefaults.UnfocusedBorderThickness

        val holder = interactionSource.collectIsFocusedAsState()
        val color = colors.indicatorColor(checked, enabled, interactionSource)
        // Starts at the focused width and drops to the unfocused one whenever the field lacks
        // focus.
        var targetThickness = focusedThickness
        if (!holder.value) {
            targetThickness = unfocusedThickness
        }
        // Only enabled fields animate the border width; disabled ones keep the unfocused width
        val thickness = if (checked) {
            animateDpAsState(targetThickness, tween(durationMillis = 150))
        } else {
            rememberUpdatedState(unfocusedThickness)
        }

        // Rebuilt on each recomposition from the current width and color, so the border follows
        // both as they change.
        val border = rememberUpdatedState(BorderStroke(thickness.value, SolidColor(color.value)))

        Box(Modifier.border(border.value, textStyle))
    }
}
