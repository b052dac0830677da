/*
 * Handles text changes by stripping every non-digit character, storing the result in the shared
 * state, and passing it to the caller's handler; for example, "12-a3" becomes "123".
 */
package app.breach.ui2

import androidx.compose.runtime.MutableState
import java.util.regex.Pattern

class DigitsOnlyFilter(
    private val valueState: MutableState<String>,
    private val onValueChange: (String) -> Unit
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        // Keep only the digits of the entered text
        valueState.value = Pattern.compile("\\D").matcher(text).replaceAll("")
        onValueChange(valueState.value.lowercase())
    }
}
