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
 * Contact card with first name, last name and email, in that order. Null field text is shown as an
 * empty field.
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
    Surface(
        modifier = Modifier
            .padding(start = Dimens.horizontalPadding, end = Dimens.horizontalPadding, bottom = Dimens.verticalPadding)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(MaterialTheme.colors.j),
        shape = MaterialTheme.shapes.medium,
        elevation = Dimens.surfaceElevation
    ) {
        Column(
            Modifier
                .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // First name goes through InputNormalizer.instance and last name through
            // TextMapper.instance, so the two name fields are not mapped the same way.
            InputFieldEntry(
                modifier = Modifier
                    .padding(bottom = Dimens.contentPadding)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                value = firstNameInputItem.text ?: "",
                label = firstNameInputItem.label,
                error = firstNameInputItem.errorLabel?.toString(),
                enabled = firstNameInputItem.enabled,
                showError = firstNameInputItem.showError,
                inputMapper = InputNormalizer.instance,
                onValueChanged = onFirstNameValueChanged
            )
            InputFieldEntry(
                modifier = Modifier
                    .padding(bottom = Dimens.contentPadding)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                value = lastNameInputItem.text ?: "",
                label = lastNameInputItem.label,
                error = lastNameInputItem.errorLabel?.toString(),
                enabled = lastNameInputItem.enabled,
                showError = lastNameInputItem.showError,
                inputMapper = TextMapper.instance,
                onValueChanged = onLastNameValueChanged
            )
            // Email is the last field, so it gets no bottom padding. Its keyboard submit goes to
            // NoOpStringHandler.instance, not to a callback from the caller.
            EmailField(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .wrapContentHeight(),
                value = emailInputItem.text ?: "",
                label = emailInputItem.label,
                error = emailInputItem.errorLabel?.toString(),
                enabled = emailInputItem.enabled,
                showError = emailInputItem.showError,
                onValueChanged = onEmailValueChanged,
                onSubmit = NoOpStringHandler.instance
            )
        }
    }
}
