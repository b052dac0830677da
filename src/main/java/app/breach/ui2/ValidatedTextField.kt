/*
 * Draws a single-line outlined text field whose error state comes from a validation callback
 * supplied by the caller, but only after the user has pressed Done once. The text survives
 * recreation through rememberSaveable, while hasFocused and showError are plain remembered state.
 * These are shared by the change handler, the Done action, the trailing icon and the error text.
 * Each edit stores the text and notifies the caller, and it revalidates only once hasFocused is
 * set. Done clears focus, sets hasFocused and validates.
 */
package app.breach.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import com.dorlalin.R
import app.ui.theme.Dimens
import app.ui.theme.contentColors
import app.ui.theme.textSelectionColors

@Composable
fun ValidatedInput(
    modifier: Modifier = Modifier,
    initialText: String = "",
    placeholder: String? = null,
    supportingText: String? = null,
    enabled: Boolean = true,
    forceInvalid: Boolean = false,
    showValidationIcon: Boolean = true,
    validationCallback: (String) -> Boolean,
    onValueChanged: (String) -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        val focusManager = LocalFocusManager.current
        // Because nothing keys this state, a new initialText passed after the first composition is
        // ignored.
        val text = rememberSaveable { mutableStateOf(initialText) }
        // Despite its name, only the Done action sets this flag. It is not saved, so it resets to
        // false when the state is recreated.
        val hasFocused = remember { mutableStateOf(false) }
        // Seeded once; afterwards only the text field callbacks update it
        val showError = remember {
            // hasFocused is always false when this runs, so the seed reduces to forceInvalid. For
            // example, forceInvalid = true keeps the error shown through every edit until Done
            // revalidates, and a later change to forceInvalid has no effect.
            mutableStateOf(forceInvalid || (hasFocused.value && !validationCallback(text.value)))
        }
        // Applies the themed selection handle and highlight colours to this field only.
        CompositionLocalProvider(
            LocalTextSelectionColors provides MaterialTheme.colors.textSelectionColors()
        ) {
            // The handler is remembered with the callbacks as keys, so it is rebuilt whenever the
            // caller passes a new validationCallback or onValueChanged instead of keeping a stale
            // one.
            OutlinedTextField(
                value = text.value,
                onValueChange = remember(
                    text,
                    validationCallback,
                    showValidationIcon,
                    hasFocused,
                    showError,
                    onValueChanged
                ) {
                    { value: String ->
                        text.value = value
                        // The caller is told about every edit, valid or not, before any validation
                        // happens.
                        onValueChanged(value)
                        // With showValidationIcon false, edits never change showError. Done still
                        // validates, though, so the error text can appear while the icons stay
                        // hidden.
                        if (hasFocused.value && showValidationIcon) {
                            showError.value = !validationCallback(value)
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                enabled = enabled,
                singleLine = true,
                isError = showError.value,
                visualTransformation = VisualTransformation.None,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                    hasFocused.value = true
                    showError.value = !validationCallback(text.value)
                }),
                label = {
                    Text(text = placeholder ?: "")
                },
                trailingIcon = {
                    if (showValidationIcon) {
                        // The checkmark ignores hasFocused, so valid text shows it from the first
                        // keystroke, while the concern icon waits for showError. The callback runs
                        // again on every recomposition of this slot.
                        if (validationCallback(text.value)) {
                            Image(
                                painter = painterResource(R.drawable.ic_green_checkmark),
                                contentDescription = null
                            )
                        } else if (showError.value) {
                            Image(
                                painter = painterResource(R.drawable.ic_concern),
                                contentDescription = null
                            )
                        }
                    }
                },
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    textColor = MaterialTheme.colors.contentColors().primary,
                    cursorColor = MaterialTheme.colors.primary,
                    focusedBorderColor = MaterialTheme.colors.primary,
                    unfocusedBorderColor = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
                    focusedLabelColor = MaterialTheme.colors.contentColors().primary,
                    unfocusedLabelColor = MaterialTheme.colors.contentColors().secondary,
                    placeholderColor = MaterialTheme.colors.contentColors().secondary,
                ),
            )
            // The row is shown even when supportingText is null, in which case it shows only
            // padding in the error colour.
            if (showError.value) {
                Text(
                    text = supportingText ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = Dimens.paddingLarge, vertical = Dimens.paddingSmall),
                    color = MaterialTheme.colors.error,
                    style = MaterialTheme.typography.body2
                )
            }
        }
    }
}
