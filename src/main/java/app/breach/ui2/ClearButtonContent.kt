/*
 * Shows a tinted close icon only while the search field holds text. Tapping the icon runs a
 * ClearIconClickHandler built from the two callbacks and the shared text state.
 */
package app.breach.ui2

import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.theme.appColors
import com.dorlalin.R

@Composable
fun ClearButtonContent(searchTextState: MutableState<TextFieldValue>, onSearchTextChange: (String) -> Unit, onSearchSubmit: (String) -> Unit) {
    // Whitespace-only text counts as empty, so a field holding only spaces shows no icon.
    if (searchTextState.value.text.isNotBlank()) {
        // The handler is keyed on the state and both callbacks. It is rebuilt only when one of
        // them changes, so a recomposition after each keystroke reuses the same click handler.
        val onClearClick = remember(searchTextState, onSearchTextChange, onSearchSubmit) {
            ClearIconClickHandler(onSearchTextChange, onSearchSubmit, searchTextState)
        }
        Icon(
            painter = painterResource(R.drawable.ic_close_24dp),
            contentDescription = null,
            modifier = Modifier
                .clickable(onClick = onClearClick),
            tint = MaterialTheme.colors.appColors().icon
        )
    }
}
