/*
 * Holds the arguments for a LabeledSlider and draws it when the instance is invoked inside
 * composition, so a ready slider can be passed around as a value.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SliderLambda(
    val modifier: Modifier,
    val label: String,
    val value: Float,
    val valueRange: ClosedFloatingPointRange<Float>,
    val onValueChange: (Float) -> Unit
) {

    @Composable
    operator fun invoke() =
        LabeledSlider(
            modifier = modifier,
            label = label,
            value = value,
            valueRange = valueRange,
            onValueChange = onValueChange
        )
}
