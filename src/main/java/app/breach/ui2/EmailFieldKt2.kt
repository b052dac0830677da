/*
 * An email input field that keeps its own text state and passes every change, including a clear,
 * to onValueChanged. Pressing the keyboard's Done action removes focus and hands the current text
 * to onEmailSubmitted. Optional supporting text is shown centred below the field. That text can be
 * tapped only when a trailingAction other than the shared noOpAction is passed. A composition
 * local wraps both parts so they use the theme's text selection colours.
 */
package app.breach.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.ContentAlpha
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.Spacing
import app.ui.theme.textColors
import app.ui.theme.textSelectionColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmailField(
    modifier: Modifier = Modifier,
    value: String = "",
    label: String? = null,
    placeholder: CharSequence? = null,
    supportingText: CharSequence? = null,
    enabled: Boolean = true,
    trailingAction: () -> Unit = noOpAction,
    onValueChanged: (String) -> Unit,
    onEmailSubmitted: (String) -> Unit
) {
    Column(modifier = modifier) {
        CompositionLocalProvider(LocalTextSelectionColors provides MaterialTheme.colorScheme.textSelectionColors()) {
            val focusManager = LocalFocusManager.current
            // The state is created once from value and kept when the screen is recreated. Later
            // changes to the value argument are ignored: if the caller first passes "a@b" and then
            // "c@d", the field keeps showing "a@b" until the user edits it.
            var text by rememberSaveable { mutableStateOf(value) }
            var isFocused by remember { mutableStateOf(false) }

            // Local text is set before the callback, so the field shows what was typed even if the
            // caller does nothing with it. The field uses an email keyboard with no capitalisation
            // and a Done action on a single line, never shows an error state, and shows empty
            // label and placeholder text when those are null.
            TextField(
                value = text,
                onValueChange = { newValue ->
                    text = newValue
                    onValueChanged(newValue)
                },
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .wrapContentHeight(),
                enabled = enabled,
                label = { Text(label ?: "") },
                placeholder = { Text(placeholder?.toString() ?: "") },
                trailingIcon = {
                    if (text.isNotEmpty()) {
                        // The clear button is shown only while there is text. It empties the local
                        // state and reports "" through onValueChanged so the caller stays in step,
                        // and it does not call onEmailSubmitted.
                        IconButton(onClick = {
                            text = ""
                            onValueChanged("")
                        }) {
                            Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                        }
                    }
                },
                isError = false,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                        isFocused = false
                        onEmailSubmitted(text)
                    }
                ),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    cursorColor = MaterialTheme.colorScheme.primary,
                    focusedIndicatorColor = MaterialTheme.colorScheme.primary,
                    unfocusedIndicatorColor = MaterialTheme.colorScheme.onSurface.copy(alpha = ContentAlpha.disabled),
                    focusedTextColor = MaterialTheme.colorScheme.textColors().primary,
                    unfocusedTextColor = MaterialTheme.colorScheme.textColors().primary,
                    focusedPlaceholderColor = MaterialTheme.colorScheme.textColors().secondary,
                    unfocusedPlaceholderColor = MaterialTheme.colorScheme.textColors().secondary,
                    focusedLabelColor = MaterialTheme.colorScheme.textColors().primary,
                    unfocusedLabelColor = MaterialTheme.colorScheme.textColors().secondary
                )
            )

            // isNullOrBlank hides the block when the text is null, empty or only whitespace.
            if (!supportingText.isNullOrBlank()) {
                // The check compares the lambda's identity with the shared noOpAction instance, so
                // only that default disables clicks. A separate empty lambda passed by a caller
                // still counts as an action.
                Column(
                    modifier = Modifier
                        .padding(horizontal = Spacing.screenHorizontal, vertical = Spacing.vertical)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        // Only reacts to clicks when a real action was supplied
                        .clickable(enabled = trailingAction != noOpAction, onClick = trailingAction),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // toString turns the CharSequence into a plain String, so any spans it carries
                    // are not shown.
                    Text(
                        text = supportingText.toString(),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.textColors().secondary,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
