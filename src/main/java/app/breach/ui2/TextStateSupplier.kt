/*
 * Wraps the text in new TextFieldValue state with the cursor collapsed at the start
 * (TextRange.Zero) rather than at the end.
 */
package app.breach.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

fun TextStateSupplier(text: String): MutableState<TextFieldValue> =
    mutableStateOf(TextFieldValue(text, TextRange.Zero))
