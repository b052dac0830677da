/*
 * Builds a single-line numeric search field: each edit goes through DigitsOnlyFilter, which keeps
 * only digits, writes them into the saved state and reports them to the caller. Pressing the
 * keyboard's search action clears focus and reports the current value again. The field displays
 * that same state, so the filter's write is what the user sees. Text-selection colors for the
 * field are supplied through a composition local wrapped around it.
 */
package app.breach.ui2

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.ui.theme.customColors
import app.ui.theme.textSelectionColors

/**
 * rememberSaveable below keeps the state from the first composition, so a different state passed
 * in a later composition is not picked up.
 */
@Composable
fun InputField(
    modifier: Modifier = Modifier,
    text: String? = null,
    valueState: MutableState<String> = mutableStateOf(""),
    onValueChange: (String) -> Unit
) {
    //this is for capturing the inputs for the individual fields
    val state = rememberSaveable { valueState }
    // Held so the search action can dismiss the keyboard by clearing focus.
    val focusManager = LocalFocusManager.current

    // Overrides the selection handle and highlight colors only for the field inside this block.
    CompositionLocalProvider(
        LocalTextSelectionColors provides textSelectionColors(MaterialTheme.colors)
    ) {
        // The filter is rebuilt only when the state or the handler changes, so edits go through
        // one stable callback instance.
        OutlinedTextField(
            value = state.value,
            onValueChange = remember(state, onValueChange) { DigitsOnlyFilter(state, onValueChange) },
            placeholder = {
                Text(text = text ?: "")
            },
            leadingIcon = {
                Icon(imageVector = Icons.Default.Search, contentDescription = null)
            },
            modifier = modifier,
            isError = false,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {
                focusManager.clearFocus()
                onValueChange(state.value)
            }),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = customColors(MaterialTheme.colors).primaryText,
                focusedLabelColor = MaterialTheme.colors.secondary,
                focusedBorderColor = customColors(MaterialTheme.colors).primaryText,
                unfocusedBorderColor = customColors(MaterialTheme.colors).secondaryText,
                backgroundColor = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
                cursorColor = MaterialTheme.colors.secondary,
                unfocusedLabelColor = customColors(MaterialTheme.colors).secondaryText,
            ),
            singleLine = true,
        )
    }
}
