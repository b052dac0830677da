/*
 * Draws a single-line search field with a search icon, a clear button while it holds text, and an
 * optional caption beneath it. Edits go through TextChangeHandler and the Done key goes through
 * SubmitFeedbackHandler. Both are built from the shared addressText state and the caller's
 * callbacks. Every recomposition copies address into the field, so the text shown follows whatever
 * the caller passes as address.
 */
package app.breach.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.Dimens
import app.ui.theme.extendedColors
import app.ui.theme.textSelectionColors
import app.ui.theme.AppTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight

/**
 * isError does not mark the field itself; it only changes the caption's alignment. placeholder
 * appears in the label slot while the field is blank, and label is the caption text below the
 * field.
 */
@Composable
fun AddressBar(
    modifier: Modifier = Modifier,
    address: String = "",
    placeholder: String? = null,
    label: CharSequence? = null,
    isError: Boolean = false,
    enabled: Boolean = true,
    onValueChanged: (String) -> Unit,
    onAddressSubmitted: (String) -> Unit,
) {
    // Stacks the field above the optional caption; the caller's modifier applies to the whole
    // column.
    Column(modifier = modifier) {
        // Supplies theme selection colors so that selection handles and highlights inside the
        // field follow the app palette.
        CompositionLocalProvider(
            LocalTextSelectionColors provides MaterialTheme.colors.textSelectionColors(),
        ) {
            val focusManager = LocalFocusManager.current
            // rememberSaveable would keep a value across configuration changes, but the line below
            // overwrites it from address on each recomposition.
            val addressText = rememberSaveable {
                mutableStateOf(address)
            }
            // keep the field in sync with the latest address
            addressText.value = address

            // Plain remember, so this flag resets after a configuration change; it is handed only
            // to SubmitFeedbackHandler.
            val isAddressSubmitted = remember { mutableStateOf(false) }
            // Shared by the field and the caption so both span the full width; the caption adds
            // its own padding on top of it.
            val parentModifier = Modifier.fillMaxWidth().wrapContentHeight()
            // The handlers are recreated on each recomposition and capture the current states and
            // callbacks. Example: with blank text and a placeholder set, the label slot shows the
            // placeholder; once a character is typed, the slot shows an empty string.
            TextField(
                value = addressText.value,
                onValueChange = TextChangeHandler(addressText, onValueChanged),
                modifier = parentModifier,
                enabled = enabled,
                isError = false,
                label = {
                    Text(
                        text = if (addressText.value.isBlank() && placeholder != null) placeholder else "",
                    )
                },
                leadingIcon = {
                    Icon(imageVector = Icons.Default.Search, contentDescription = null)
                },
                trailingIcon = {
                    if (addressText.value.isNotEmpty()) {
                        // Shown only for non-empty text. Clearing empties the local state and
                        // reports the empty string through onValueChanged without calling
                        // onAddressSubmitted.
                        IconButton(
                            onClick = {
                                addressText.value = ""
                                onValueChanged("")
                            },
                        ) {
                            Icon(imageVector = Icons.Default.Clear, contentDescription = null)
                        }
                    }
                },
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(
                    onDone = SubmitFeedbackHandler(
                        focusManager,
                        onAddressSubmitted,
                        isAddressSubmitted,
                        addressText,
                    ),
                ),
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = AppTheme.colors.extendedColors().primaryText,
                    cursorColor = AppTheme.colors.onPrimary,
                    focusedIndicatorColor = AppTheme.colors.onPrimary,
                    unfocusedIndicatorColor = AppTheme.colors.background,
                    focusedLabelColor = AppTheme.colors.extendedColors().primaryText,
                    unfocusedLabelColor = AppTheme.colors.extendedColors().secondaryText,
                    placeholderColor = AppTheme.colors.extendedColors().secondaryText,
                ),
            )
            // The caption is skipped for a null, empty or whitespace-only label. isError centres
            // it; otherwise the alignment is left to the Text default.
            if (!label.isNullOrBlank()) {
                // Converted to a plain String because Text is given a String here.
                val labelToShow = label.toString()
                val textStyle = AppTheme.typography.caption
                Text(
                    text = labelToShow,
                    modifier = parentModifier.padding(horizontal = Dimens.captionSpacingX, vertical = Dimens.captionSpacingY),
                    color = AppTheme.colors.extendedColors().secondaryText,
                    textAlign = if (isError) TextAlign.Center else null,
                    style = textStyle,
                )
            }
        }
    }
}
