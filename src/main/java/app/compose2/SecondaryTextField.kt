/*
 * Renders a single-line text field labelled from the last_name_label resource and bound to a
 * caller-owned string state. Each edit is stored unchanged through ValueStateSetter. The
 * keyboard's Next action moves focus down to the following field via RequestFocusFieldAction.
 */
package app.compose2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import com.dorlalin.R
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import app.ui.theme.Dimens

@Composable
fun SecondaryTextField(state: MutableState<String>, focusManager: FocusManager) {
    // The setter is remembered per state object, so recomposition reuses it until a different
    // state is passed in. Sentence capitalization only asks the keyboard to capitalize; nothing
    // enforces it, because the setter stores text exactly as entered. The bottom padding is medium
    // here, against small in EmailTextField.
    return TextField(
        value = state.value,
        onValueChange = remember(state) { ValueStateSetter(state) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = Dimens.medium),
        label = { Text(stringResource(R.string.last_name_label), style = MaterialTheme.typography.subtitle2) },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        keyboardActions = KeyboardActions(
            onNext = RequestFocusFieldAction(focusManager)
        ),
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            cursorColor = MaterialTheme.colors.primary,
            focusedIndicatorColor = MaterialTheme.colors.primary,
            unfocusedIndicatorColor = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
        )
    )
}
