/*
 * Renders the address as secondary-colored hint text of up to two lines, shown only while the text
 * field state is blank.
 */
package app.breach.ui2

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.theme.extendedColors
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight

/**
 * textFieldState is only read, never written. Example: field text "  " with address "home" shows
 * "home". Any non-blank field text or a null address shows an empty string.
 */
@Composable
fun AddressTextContent(address: String?, textFieldState: MutableState<TextFieldValue>) {
    val textColors = MaterialTheme.colors.extendedColors()
    Text(
        text = if (textFieldState.value.text.isBlank() && address != null) address else "",
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        color = textColors.secondaryText,
        maxLines = 2,
        style = MaterialTheme.typography.body1,
    )
}
