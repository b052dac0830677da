/*
 * A composable label that shows its text, or an empty string when the text is null. It uses the
 * selected color when the text equals selectedValue's current value and the secondary color
 * otherwise.
 */
package app.breach.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import app.ui.theme.textColors

class ValueLabelLambda(
    private val selectedValue: MutableState<String>,
    private val text: String?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null text never counts as selected, because selectedValue always holds a non-null
        // String.
        Text(
            text = text ?: "",
            color = if (selectedValue.value == text) { MaterialTheme.colors.textColors.selected }
                    else { MaterialTheme.colors.textColors.secondary },
        )
    }
}
