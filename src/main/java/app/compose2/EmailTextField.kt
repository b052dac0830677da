/*
 * Renders a single-line Material text field bound to a caller-owned string state. Every edit is
 * stored lowercased, and the keyboard's Done action clears focus. The caller keeps both the state
 * and the focus manager; the field only reads state.value and writes back through the remembered
 * setter.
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
fun EmailTextField(state: MutableState<String>, focusManager: FocusManager) {
    // Lowercasing happens in the setter, so typing "Ab" stores "ab" and the field redraws with
    // that value. The setter is remembered per state object, so recomposition reuses it until a
    // different state is passed in. The Done action goes to ResetFocusAction, which clears focus
    // without forcing it. Capitalization is off so the keyboard's hints agree with the
    // lowercasing.
    return TextField(
        value = state.value,
        onValueChange = remember(state) { LowercaseStateSetter(state) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = Dimens.small),
        label = { Text(stringResource(R.string.email_label), style = MaterialTheme.typography.subtitle2) },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.None,
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = ResetFocusAction(focusManager)
        ),
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            cursorColor = MaterialTheme.colors.primary,
            focusedIndicatorColor = MaterialTheme.colors.primary,
            unfocusedIndicatorColor = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
        )
    )
}
