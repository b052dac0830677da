/*
 * Keeps the reason and selection states in step with a helpful toggle: true stores the reason
 * "helpful", and false clears it to null.
 */
package app.briefing.ui

import androidx.compose.runtime.MutableState

internal class HelpfulToggleHandler(
    private val reason: MutableState<String?>,
    private val isSelected: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(helpful: Boolean) {
        reason.value = if (helpful) "helpful" else null
        isSelected.value = helpful
    }
}
