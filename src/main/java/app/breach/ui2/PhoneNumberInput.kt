package app.breach.ui2

import android.view.Gravity
import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import app.chat.text.CountryUtils.CountryDetector
import app.ui.theme.Dimens
import app.ui.theme.selectionColors
import app.ui.theme.textColors
import app.ui.theme.AppTheme
import app.ui.theme.accent
import app.ui.theme.divider

/**
 * Phone number-specific text input with formatting based on the detected country.
 * It provides phone number-specific features like:
 * - Digits-only filtering
 * - Phone keyboard with an IME "done" action and submit handling
 * - Centered text
 *
 * @param modifier Modifier for the layout holding the input and the error
 * @param initialValue Initial phone number value
 * @param hint Hint text shown as the field label
 * @param error Error text to display below the input
 * @param centered Whether to center the error text
 * @param enabled Whether the input is enabled
 * @param isError Whether to show error state
 * @param onValueChanged Callback invoked when the value changes
 * @param onPhoneNumberSubmitted Callback invoked when user presses done/enter
 */
@Composable
fun PhoneNumberInput(
    modifier: Modifier = Modifier,
    initialValue: String = "",
    hint: String? = null,
    error: CharSequence? = null,
    centered: Boolean = false,
    enabled: Boolean = true,
    isError: Boolean = false,
    onValueChanged: (String) -> Unit,
    onPhoneNumberSubmitted: (String) -> Unit,
) {
    // initialValue is only read on first composition. The value is saved across configuration
    // changes, so later initialValue changes are ignored.
    var value by rememberSaveable { mutableStateOf(initialValue) }

    // Track if the input was submitted to avoid double submission
    val wasSubmitted = remember { mutableStateOf(false) }

    val focusManager = LocalFocusManager.current

    // Detect the country code and create a formatter for this country
    val context = LocalContext.current
    val countryCode = CountryDetector.detectCountryCode(context)
    // Used only as visualTransformation, so it changes what is displayed; value and both callbacks
    // keep the raw digits.
    val formatter = PhoneNumberFormatter(countryCode)

    // Always centered; `centered` affects only the error text.
    val textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Center)

    val colors = TextFieldDefaults.textFieldColors(
        textColor = AppTheme.colors.textColors().primary,
        cursorColor = AppTheme.colors.accent,
        focusedIndicatorColor = AppTheme.colors.accent,
        unfocusedIndicatorColor = AppTheme.colors.divider.compositeOver(AppTheme.colors.background),
        focusedLabelColor = AppTheme.colors.textColors().primary,
        unfocusedLabelColor = AppTheme.colors.textColors().secondary,
        placeholderColor = AppTheme.colors.textColors().secondary,
    )

    // Create the callbacks with appropriate filtering/transformation
    val onValueChange = { newValue: String ->
        // Only allow digits for phone number input
        if (newValue.all { it.isDigit() }) {
            // The whole edit is rejected if any character is not a digit, so pasting "+1 555"
            // leaves the old value. An empty string passes, so clearing the field is allowed.
            value = newValue
            wasSubmitted.value = false
            // Fires only for accepted edits, after local state already holds them.
            onValueChanged(newValue)
        }
    }

    val supportingText = error

    // The phone keyboard can still offer symbols such as "+"; onValueChange drops those edits.
    val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done)

    val keyboardActions = KeyboardActions(
        onDone = {
            focusManager.clearFocus()
            if (!wasSubmitted.value) {
                // The flag is set before the callback and is cleared by the next accepted edit.
                // Until then, later Done presses only clear focus.
                wasSubmitted.value = true
                // Sends unformatted digits, possibly an empty string.
                onPhoneNumberSubmitted(value)
            }
        }
    )

    Column(modifier = modifier) {
        // Apply the app's text selection colors to the input
        CompositionLocalProvider(
            LocalTextSelectionColors provides MaterialTheme.colors.selectionColors()
        ) {
            androidx.compose.material.TextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.fillMaxWidth(1f).wrapContentHeight(),
                enabled = enabled,
                readOnly = false,
                textStyle = textStyle,
                label = {
                    if (!hint.isNullOrEmpty()) {
                        // The label is drawn only for a non-empty hint. Its explicit half-alpha
                        // color is used instead of the label colors.
                        androidx.compose.material.Text(
                            text = hint,
                            color = MaterialTheme.colors.onBackground.copy(alpha = 0.5f),
                            style = MaterialTheme.typography.body1
                        )
                    }
                },
                placeholder = null,
                leadingIcon = null,
                trailingIcon = null,
                isError = isError,
                visualTransformation = formatter,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                colors = colors
            )

            // Show error message if present
            if (!supportingText.isNullOrBlank()) {
                // Shown only for non-blank error text. The TextView displays the CharSequence as
                // given, including any spans.
                AndroidView(
                    factory = { viewContext ->
                        TextView(viewContext).apply {
                            text = supportingText
                            if (centered) {
                                gravity = Gravity.CENTER
                            }
                        }
                    },
                    update = { textView -> textView.text = supportingText },
                    modifier = Modifier
                        .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding)
                        .fillMaxWidth()
                        .wrapContentHeight()
                )
            }
        }
    }
}
