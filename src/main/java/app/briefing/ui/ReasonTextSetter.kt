/*
 * Text-change callback that writes each new string straight into the reason state.
 */
package app.briefing.ui

import androidx.compose.runtime.MutableState

internal class ReasonTextSetter(
    private val reason: MutableState<String>
) : (String) -> Unit {

    override fun invoke(text: String) {
        reason.value = text
    }
}
