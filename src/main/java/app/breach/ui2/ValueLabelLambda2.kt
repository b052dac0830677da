/*
 * Composable label that uses the primary text color while the shared state equals its text and the
 * secondary color otherwise.
 */
package app.breach.ui2

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.theme.customColors

class ValueLabelLambda2(
    private val valueState: MutableState<String>,
    private val text: String?,
) {
    @Composable
    operator fun invoke() {
        // Reading the state here makes the label recompose when it changes, and a null text
        // renders as empty without ever matching.
        Text(text = text ?: "", color = if (valueState.value == text)
            customColors(MaterialTheme.colors).primaryText else customColors(MaterialTheme.colors).secondaryText
        )
    }
}
