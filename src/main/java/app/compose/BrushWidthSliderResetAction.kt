/*
 * Closes the brush-width slider without reporting: stores readToolSize of the slider in
 * committedValue, clears draggingFlag, then calls onFinished.
 */
package app.compose

import androidx.compose.runtime.MutableState

class BrushWidthSliderResetAction(
    private val onFinished: () -> Unit,
    private val sliderValue: MutableState<Float>,
    private val committedValue: MutableState<Float>,
    private val draggingFlag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        committedValue.value = readToolSize(sliderValue)
        resetToFalse(draggingFlag)
        onFinished()
    }
}
