/*
 * Lays out a card holding first-name, last-name and email inputs, in that order. Each field takes
 * its starting text, label, error label, enabled flag and forced-error flag from its own
 * InputItem. Every edit goes out only through the matching caller callback, and this function
 * keeps no state of its own. A null text becomes an empty string, and a null errorLabel means the
 * field gets no supporting or error text.
 */
package app.breach.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dorlalin.core.entity.form.InputItem
import app.ui.theme.Dimens

/**
 * The parameters list email first, but on screen email is the last field, so match arguments by
 * name rather than by position.
 */
@Composable
fun ContactInputFields(
    emailInputItem: InputItem,
    firstNameInputItem: InputItem,
    lastNameInputItem: InputItem,
    onEmailValueChanged: (String) -> Unit,
    onFirstNameValueChanged: (String) -> Unit,
    onLastNameValueChanged: (String) -> Unit,
) {
    // The card is padded only at start, end and bottom, so any gap above it must come from what is
    // laid out before it.
    Surface(
        modifier = Modifier
            .padding(start = Dimens.horizontalPadding, end = Dimens.horizontalPadding, bottom = Dimens.verticalPadding)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(MaterialTheme.colors.surface),
        shape = MaterialTheme.shapes.medium,
        elevation = Dimens.surfaceElevation
    ) {
        // The column adds its own inner padding, so the fields sit inset from the card edge, in
        // addition to the card's outer padding.
        Column(
            Modifier
                .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // First name is checked by inputValidator and last name by TextMapper, so the two name
            // fields are not validated the same way.
            ValidatedInput(
                modifier = Modifier
                    .padding(bottom = Dimens.contentPadding)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                initialText = firstNameInputItem.text ?: "",
                placeholder = firstNameInputItem.label,
                supportingText = firstNameInputItem.errorLabel?.toString(),
                enabled = firstNameInputItem.enabled,
                forceInvalid = firstNameInputItem.showError,
                validationCallback = inputValidator,
                onValueChanged = onFirstNameValueChanged
            )
            // Uses the same layout and bottom contentPadding as the first-name field; only the
            // InputItem, callback and validator differ.
            ValidatedInput(
                modifier = Modifier
                    .padding(bottom = Dimens.contentPadding)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                initialText = lastNameInputItem.text ?: "",
                placeholder = lastNameInputItem.label,
                supportingText = lastNameInputItem.errorLabel?.toString(),
                enabled = lastNameInputItem.enabled,
                forceInvalid = lastNameInputItem.showError,
                validationCallback = TextMapper,
                onValueChanged = onLastNameValueChanged
            )
            // Email is the last field, so it gets no bottom padding. Its keyboard submit goes to
            // NoOpStringHandler, not to a callback from the caller.
            EmailField(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .wrapContentHeight(),
                value = emailInputItem.text ?: "",
                label = emailInputItem.label,
                errorText = emailInputItem.errorLabel?.toString(),
                enabled = emailInputItem.enabled,
                alwaysShowError = emailInputItem.showError,
                onValueChanged = onEmailValueChanged,
                onEmailSubmitted = NoOpStringHandler
            )
        }
    }
}
