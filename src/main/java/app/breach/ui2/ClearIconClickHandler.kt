package app.breach.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Click on the search field's clear icon: empties the field and reports the empty query to both
 * callbacks.
 */
class ClearIconClickHandler(
    private val onSearchTextChange: (String) -> Unit,
    private val onSearchSubmit: (String) -> Unit,
    private val searchTextState: MutableState<TextFieldValue>
) : () -> Unit {
    override fun invoke() {
        searchTextState.value = TextFieldValue("")
        onSearchTextChange("")
        onSearchSubmit("")
    }
}
