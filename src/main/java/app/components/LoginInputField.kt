package app.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/**
 * A one-line email field of the sign-in forms: its label, a hint while empty, the supporting
 * text under it in the error colour while [showError], and the keyboard's Done handing the value
 * to [onImeActionPerformed].
 */
@Composable
fun LoginInputField(
    modifier: Modifier = Modifier,
    value: String,
    label: String?,
    enabled: Boolean,
    showError: Boolean,
    supportingText: String?,
    hint: CharSequence?,
    onValueChange: (String) -> Unit,
    onImeActionPerformed: (String) -> Unit,
) {
    Column(modifier = modifier) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            label = label?.let { { Text(it) } },
            placeholder = hint?.let { { Text(it.toString()) } },
            isError = showError,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onImeActionPerformed(value) }),
        )
        if (showError && supportingText != null) {
            Text(supportingText, color = MaterialTheme.colors.error, style = MaterialTheme.typography.caption)
        }
    }
}
