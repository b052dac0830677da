/*
 * Wraps a single LabeledTextField call in a class whose invoke passes the constructor values
 * through unchanged.
 */
package app.twofa.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class InputFieldContent(
    private val modifier: Modifier,
    private val title: String,
    private val subtitle: String,
    private val buttonText: String,
    private val footerText: String,
    private val secondaryText: String,
    private val enabled: Boolean,
    private val checked: Boolean,
    private val showIcon: Boolean,
    private val onValueChange: (String) -> Unit
) {

    @Composable
    operator fun invoke() {
        // The fields map to differently named parameters: buttonText becomes the placeholder,
        // footerText the shown text, secondaryText the isError value, checked sets singleLine and
        // showIcon sets isEditable.
        LabeledTextField(
            modifier = modifier,
            label = title,
            supportingText = subtitle,
            placeholder = buttonText,
            text = footerText,
            isError = secondaryText,
            isEnabled = enabled,
            singleLine = checked,
            isEditable = showIcon,
            onTextChanged = onValueChange
        )
    }
}
