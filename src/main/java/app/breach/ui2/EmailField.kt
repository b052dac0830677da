/*
 * Renders an outlined email text field with one caption line beneath it. It keeps the typed text
 * and an error flag as local state, and the change handler, the label and the trailing icon all
 * read from those same holders. Typing goes through EmailTextChangeHandler. Pressing Done clears
 * focus, marks the field as submitted and recomputes the error flag with isEmail. The field's
 * error styling and the choice of caption both read the same flag in the same composition, so they
 * show the same error state.
 */
package app.breach.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.theme.AppTheme
import app.ui.theme.inputColors
import app.ui.theme.textSelectionColors
import app.ui.theme.Dimens
import app.chat.text.isEmail
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import app.ui.theme.border
import app.ui.theme.cursor

// Email input that validates itself: the error message is shown under the field
// when the caller forces it or when an invalid address was submitted
@Composable
fun EmailField(
    modifier: Modifier = Modifier,
    value: String = "",
    label: String? = null,
    errorText: CharSequence? = null,
    centered: Boolean = false,
    supportingText: String? = null,
    enabled: Boolean = true,
    alwaysShowError: Boolean = false,
    onValueChanged: (String) -> Unit,
    onEmailSubmitted: (String) -> Unit
) {
    // Stacks the field above its caption. Alignment is Start, so a centered caption depends on its
    // own textAlign.
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Selection handle and highlight colors come from the Material palette and apply to
        // everything inside this provider, including the text field.
        CompositionLocalProvider(LocalTextSelectionColors provides textSelectionColors(MaterialTheme.colors)) {
            // This is read here during composition because the onDone lambda runs outside
            // composition, where CompositionLocal values cannot be read.
            val focusManager = LocalFocusManager.current
            // The saved text is seeded from value only once. Later changes to the value parameter
            // do not replace what is shown, and the text survives configuration changes.
            val textState = rememberSaveable { mutableStateOf(value) }
            // This uses plain remember, so unlike the text, this flag starts over as false when
            // the state is recreated.
            val buttonPressed = remember { mutableStateOf(false) }
            // The initializer runs only on first composition, while buttonPressed is still false,
            // so the start value is just alwaysShowError. Later changes to alwaysShowError are not
            // picked up. For example, alwaysShowError = true starts in error even for a valid
            // address, until something writes showError again.
            val showError = remember { mutableStateOf(alwaysShowError || (buttonPressed.value && !isEmail(textState.value))) }
            // The change handler receives the text and error holders themselves, not their values.
            // label and trailingIcon each build a composable lambda from those holders and invoke
            // it at once.
            OutlinedTextField(
                value = textState.value,
                onValueChange = EmailTextChangeHandler(onValueChanged, textState, showError),
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                enabled = enabled,
                label = { LabelTextLambda(textState, label)() },
                trailingIcon = { BreachStatusIcon(textState, showError)() },
                isError = showError.value,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                    buttonPressed.value = true
                    showError.value = !isEmail(textState.value)
                    if (!showError.value) {
                        // Submission reaches the caller only for an address isEmail
                        // accepts. An invalid one just turns the error on.
                        onEmailSubmitted(textState.value)
                    }
                }),
                singleLine = true,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    textColor = inputColors(AppTheme.colors).primary,
                    cursorColor = AppTheme.colors.cursor,
                    errorCursorColor = AppTheme.colors.cursor,
                    focusedBorderColor = AppTheme.colors.border,
                    disabledBorderColor = inputColors(AppTheme.colors).primary,
                    errorBorderColor = inputColors(AppTheme.colors).secondary,
                    leadingIconColor = inputColors(AppTheme.colors).secondary
                )
            )

            // The two texts below the field never appear together. errorText shows (empty if
            // null) while in error, and supportingText shows only when there is no error and it is not
            // blank.
            if (showError.value) {
                // A null errorText becomes an empty string, so the error row still takes its
                // padding height with no visible text. centered selects Center alignment;
                // otherwise the default alignment applies.
                Text(
                    text = errorText?.toString() ?: "",
                    modifier = Modifier.fillMaxWidth().wrapContentHeight()
                        .padding(horizontal = Dimens.contentPadding, vertical = Dimens.spacing),
                    color = AppTheme.colors.error,
                    textAlign = if (centered) TextAlign.Center else null,
                    style = AppTheme.typography.caption
                )
            } else if (!supportingText.isNullOrBlank()) {
                // Without an error the optional text is rendered below the field in a classic view
                AndroidView(
                    factory = CaptionLinkTextViewFactory(supportingText, centered),
                    modifier = Modifier.padding(horizontal = Dimens.contentPadding, vertical = Dimens.spacing).fillMaxWidth().wrapContentHeight()
                )
            }
        }
    }
}
