/*
 * Text-change handler that stores each new TextFieldValue, selection included, in shared state,
 * then sends its text lowercased to onValueChange, so "Abc" is reported as "abc".
 */
package app.breach.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class SearchBarTextChangeHandler(
  private val textFieldValue: MutableState<TextFieldValue>,
  private val onValueChange: (String) -> Unit
) : (TextFieldValue) -> Unit {
    override fun invoke(text: TextFieldValue) {
        textFieldValue.value = text
        onValueChange(textFieldValue.value.text.lowercase())
    }
}
