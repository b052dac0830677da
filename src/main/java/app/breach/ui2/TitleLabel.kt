package app.breach.ui2

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.theme.appColors

class TitleLabel(private val pageState: MutableState<TextFieldValue>, private val titleState: MutableState<String>) {
    @Composable
    operator fun invoke() {
        val pageSearchString = pageState.value
        // The title text is shown only while the current page text is blank.
        // Otherwise the label renders an empty string.
        val hasPageSearchString = pageSearchString.annotatedString.text.isBlank()
        val text = if (hasPageSearchString) titleState.value ?: "" else ""

        // The primary colour is used only when the page text exactly equals the title. Otherwise
        // the secondary colour is used.
        Text(
            text = text,
            color = if (pageState.value.annotatedString.text == titleState.value) MaterialTheme.colors.appColors.primaryColor else MaterialTheme.colors.appColors.secondaryColor
        )
    }
}
