/*
 * Renders a centred single-line text input whose text lives in a MutableState owned by the caller,
 * followed by an optional caption line. Each edit is written into that state and then passed to
 * the caller's callback. The caption shows either an error message or supporting text. A saveable
 * flag makes the field request focus only once, on its first composition, and only when the caller
 * asks for it.
 */
package app.twofa.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.extendedColors as extended
import app.ui.theme.Spacing

/**
 * Single line text field bound to [tagsLabelText], with [hint] as placeholder.
 * Below it, [placeholder] is shown when [isError] is set, else [supportingText] if it is not blank.
 */
@Composable
internal fun DriveEmailField(
    showPlaceholder: Boolean,
    tagsLabelText: MutableState<String>,
    killTagsOnClick: (String) -> Unit,
    tagsValue: Boolean,
    isError: Boolean,
    supportingText: String?,
    placeholder: String?,
    interactionSource: FocusManager,
    hint: String?
) {
    // Seeded from showPlaceholder only on first composition and kept across recreation. After the
    // single focus request sets it to false, the field does not take focus again, even if
    // showPlaceholder changes later.
    val focusPending = rememberSaveable { mutableStateOf(showPlaceholder) }
    val focusRequester = remember { FocusRequester() }

    val extended = MaterialTheme.colors.extended
    // The cursor uses onPrimary in both the normal and error states, so the cursor colour does not
    // change when isError is set.
    val colors = TextFieldDefaults.textFieldColors(
        textColor = extended.textPrimary,
        cursorColor = MaterialTheme.colors.onPrimary,
        errorCursorColor = MaterialTheme.colors.onPrimary,
        focusedIndicatorColor = MaterialTheme.colors.background.copy(alpha = ContentAlpha.medium),
        focusedLabelColor = extended.textPrimary,
        unfocusedLabelColor = extended.textSecondary,
        placeholderColor = extended.textSecondary
    )

    TextField(
        value = tagsLabelText.value,
        onValueChange = {
            tagsLabelText.value = it
            killTagsOnClick(it)
        },
        modifier = Modifier.focusRequester(focusRequester).fillMaxWidth().wrapContentHeight(),
        enabled = tagsValue,
        readOnly = false,
        textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Center),
        placeholder = {
            Text(
                text = hint ?: "",
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                color = MaterialTheme.colors.extended.textSecondary,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.typography.body1
            )
        },
        isError = isError,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = { interactionSource.clearFocus() }),
        singleLine = true,
        colors = colors
    )

    val finalSupportingText = supportingText

    // The caption is drawn when isError is set even if there is no supporting text; when neither
    // applies, nothing is drawn.
    if (!finalSupportingText.isNullOrBlank() || isError) {

        val text = when {
            // An error takes priority over supporting text. A null placeholder gives an empty
            // caption line that still takes space through its padding.
            isError -> placeholder ?: ""
            else -> finalSupportingText.toString()
        }

        Text(
            text = text,
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
                .padding(horizontal = Spacing.large, vertical = Spacing.small),
            color = if (isError) MaterialTheme.colors.primaryVariant else MaterialTheme.colors.extended.textSecondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.caption
        )
    }

    // Requests focus once when the field was asked to take it
    LaunchedEffect(showPlaceholder) {
        // The effect reruns whenever showPlaceholder changes, but this flag limits focus to a
        // single request. Clearing the flag afterwards persists through rememberSaveable.
        if (focusPending.value) {
            focusRequester.requestFocus()
            focusPending.value = false
        }
    }
}
