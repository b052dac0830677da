package app.breach.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A form's labelled text field with an optional line of info under it. A field that is not
 * clickable takes no taps; its error state shows in the field's colours.
 */
@Composable
fun FormTextField(
    modifier: Modifier = Modifier,
    text: String,
    label: String?,
    infoText: CharSequence?,
    isInputEnabled: Boolean,
    isClickable: Boolean,
    showError: Boolean,
    onClicked: (String) -> Unit,
    onValueChange: (String) -> Unit,
) {
    Column(modifier = if (isClickable) modifier.clickable { onClicked(text) } else modifier) {
        OutlinedTextField(
            value = text,
            onValueChange = onValueChange,
            enabled = isInputEnabled,
            isError = showError,
            label = label?.let { { Text(it) } },
        )
        if (infoText != null) Text(infoText.toString(), style = MaterialTheme.typography.caption)
    }
}
