package app.breach.ui2

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.theme.appColors
import jm.o_2

class TitleLabel(private val pageState: MutableState<TextFieldValue>, private val titleState: MutableState<String>) {
    @Composable
    operator fun invoke() {
        val pageSearchString = pageState.value
        // The title text is shown only when o_2.N1 returns true for the current page text.
        // Otherwise the label renders an empty string.
        val hasPageSearchString = o_2.N1(pageSearchString.annotatedString.text)
        val text = if (hasPageSearchString) titleState.value ?: "" else ""

        // The primary colour is used only when the page text exactly equals the title. Otherwise
        // the secondary colour is used.
        Text(
            text = text,
            color = if (pageState.value.annotatedString.text == titleState.value) MaterialTheme.colors.appColors.primaryColor else MaterialTheme.colors.appColors.secondaryColor
        )
    }
}
