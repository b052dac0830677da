/*
 * Draws a single-line Material search field whose text is pinned to the caller's query. Each
 * recomposition overwrites the saved TextFieldValue with query, so typed text only stays if
 * onQueryChanged feeds it back as the new query. Edits pass through SearchBarTextChangeHandler,
 * the Done key through TextInputHandler to onQuerySubmitted, and the trailing clear button through
 * ClearButtonContent. The label and placeholder helpers read the same textState. Focus is
 * requested by a LaunchedEffect, gated by a saved flag so it happens only once.
 */
package app.breach.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.material.Colors
import androidx.compose.material.TextField
import app.ui.theme.ThemeSizes
import app.ui.theme.TextColors
import app.ui.theme.textColors
import app.ui.theme.textSelectionColors

@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    query: String = "",
    label: String? = null,
    placeholder: String? = null,
    enabled: Boolean = true,
    requestFocus: Boolean = true,
    onQueryChanged: (String) -> Unit,
    onQuerySubmitted: (String) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Selection handles and highlight inside the field take their colours from
        // textSelectionColors for the current theme colours.
        CompositionLocalProvider(LocalTextSelectionColors provides textSelectionColors(MaterialTheme.colors)) {
            val focusManager = LocalFocusManager.current

            val focusRequester = remember { FocusRequester() }
            // Saveable, so that once RequestFocusEffect has used up the flag, a recreated bar does
            // not grab focus again.
            val focused = rememberSaveable { mutableStateOf(requestFocus) }
            // Holds the text shown as the label; FocusTextReset gets this state plus the original
            // label and updates it on focus changes.
            val currentLabel = rememberSaveable { mutableStateOf(label ?: "") }
            // The saver keeps both text and cursor selection across recreation; the initial query
            // matters only on first composition, since the lines below replace the text anyway.
            val textState = rememberSaveable(stateSaver = TextFieldValue.Saver) {
                mutableStateOf(TextFieldValue(text = query))
            }

            // Keep the cursor at the end when the query changes while it sits at the end of the text
            val cursorSelection = textState.value.selection
            // Example: the text is "abc" with the cursor at 3, and the query becomes "abcd"; the
            // end 3 equals the length while 4 differs, so the selection moves to (4,4). A cursor
            // at 1 is kept at 1.
            val selectionStart =
                if ((cursorSelection.end == textState.value.text.length)
                    && query.length != cursorSelection.end
                ) {
                    TextRange(query.length, query.length)
                } else cursorSelection
            // Writing during composition keeps the field's text equal to query even when textState
            // was restored or edited.
            textState.value = getTextFieldValue(textState).copy(
                text = query,
                selection = selectionStart
            )

            // Taken from a shared holder; a null value leaves the field without a leading icon.
            val searchIcon: @Composable (() -> Unit)? =
                SearchIconHolder.searchIcon
            // The clear button gets the shared text state and both callbacks, so it can change the
            // text and report the change or submission itself.
            val clearButton: @Composable (() -> Unit)? = @Composable {
                ClearButtonContent(
                    searchTextState = textState,
                    onSearchSubmit = onQuerySubmitted,
                    onSearchTextChange = onQueryChanged
                )
            }

            // The focus requester is attached through the modifier so the effect below can target
            // this field. heightIn enforces a minimum touch height, and the Done action hands the
            // text to onQuerySubmitted through TextInputHandler.
            TextField(
                value = textState.value,
                onValueChange = SearchBarTextChangeHandler(
                    textFieldValue = textState,
                    onValueChange = onQueryChanged
                ),
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .onFocusChanged(FocusTextReset(currentLabel, label ?: ""))
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .heightIn(min = ThemeSizes.searchFieldMinHeight),
                enabled = enabled,
                label = {
                    TitleLabel(
                        pageState = textState,
                        titleState = currentLabel
                    )()
                },
                placeholder = {
                    AddressTextContent(
                        textFieldState = textState,
                        address = placeholder
                    )
                },
                leadingIcon = searchIcon,
                trailingIcon = clearButton,
                isError = false,
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = TextInputHandler(
                        focusManager = focusManager,
                        onValueChange = onQuerySubmitted,
                        textFieldValue = textState
                    )
                ),
                colors = TextFieldDefaults.textFieldColors(
                    textColor = searchFieldTextColors(MaterialTheme.colors).primary,
                    cursorColor = MaterialTheme.colors.onPrimary,
                    focusedIndicatorColor = MaterialTheme.colors.onPrimary,
                    unfocusedIndicatorColor = MaterialTheme.colors.background,
                    focusedLabelColor = searchFieldTextColors(MaterialTheme.colors).primary,
                    unfocusedLabelColor = searchFieldTextColors(MaterialTheme.colors).secondary,
                    placeholderColor = searchFieldTextColors(MaterialTheme.colors).secondary
                )
            )

            // Runs on first composition and again whenever requestFocus changes. Because the flag
            // is never set back to true here, only the first run with requestFocus true can take
            // focus.
            LaunchedEffect(key1 = requestFocus) {
                RequestFocusEffect(
                    focused = focused,
                    requestFocus = requestFocus,
                    focusRequester = focusRequester
                )
            }
        }
    }
}

/**
 * Reads the current value, so the copy above keeps its other fields while text and selection are
 * replaced.
 */
private fun getTextFieldValue(textState: MutableState<TextFieldValue>): TextFieldValue {
    return textState.value
}

/** The search field's text colours: primary for typed text and the focused label, secondary else. */
private fun searchFieldTextColors(colors: Colors): TextColors = colors.textColors()

/**
 * Takes the focus for the bar while it still wants it; the saved flag then keeps a recreated bar
 * from taking it again.
 */
private fun RequestFocusEffect(focused: MutableState<Boolean>, requestFocus: Boolean, focusRequester: FocusRequester) {
    // Both must hold: the caller still asks for focus, and the saved flag has not yet been used.
    if (requestFocus && focused.value) {
        focusRequester.requestFocus()
        // From here the flag stays false for as long as its saved state lives.
        focused.value = false
    }
}
