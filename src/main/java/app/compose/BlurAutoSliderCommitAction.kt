/*
 * Ends a drag on the automatic-blur slider: reports the slider value when it differs from the last
 * reported one, otherwise snaps it back, then clears dragging and calls onCommit.
 */
package app.compose

import androidx.compose.runtime.MutableState

class BlurAutoSliderCommitAction(
    private val sliderValue: MutableState<Float>,
    private val lastReportedValue: MutableState<Float>,
    private val draggingFlag: MutableState<Boolean>,
    private val editState: EditTool,
    private val onCommit: () -> Unit,
    private val onValueChanged: (EditTool, Float) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Exact float inequality in either direction counts as a change: slider 0.6 against a
        // read-back 0.4 reports, 0.4 against 0.4 reverts.
        val hasPositiveChange = sliderValue.value != readToolOffset(lastReportedValue)
        if (hasPositiveChange) {
            lastReportedValue.value = sliderValue.value
            onValueChanged(editState, readToolOffset(lastReportedValue))
        } else {
            // Nothing changed: put the slider back on the last reported value.
            sliderValue.value = readToolOffset(lastReportedValue)
        }
        resetToFalse(draggingFlag)
        onCommit()
    }
}
