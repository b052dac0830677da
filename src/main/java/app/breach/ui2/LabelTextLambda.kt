/*
 * Renders a label whose color shows whether the shared state's current value matches its text.
 */
package app.breach.ui2

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.theme.customColors

class LabelTextLambda(
    private val valueState: MutableState<String>,
    private val text: String?,
) {
    @Composable
    operator fun invoke() {
        // A null text shows as empty and never counts as a match, since the state holds a non-null
        // string.
        Text(text = text ?: "", color = if (valueState.value == text)
            customColors(MaterialTheme.colors).primaryText else customColors(MaterialTheme.colors).secondaryText
        )
    }
}
