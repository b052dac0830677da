/*
 * Shows the placeholder, or an empty string when it is null. The placeholder colour is used while
 * the search state equals the placeholder, and the normal text colour otherwise, so a null
 * placeholder always gets the text colour.
 */
package app.breach.ui2

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.theme.appColors

@Composable
fun PlaceholderText(placeholderText: String?, searchTextState: MutableState<String>) {
    Text(
        text = placeholderText ?: "",
        color = if (searchTextState.value == placeholderText) MaterialTheme.colors.appColors().placeholder else MaterialTheme.colors.appColors().text
    )
}
