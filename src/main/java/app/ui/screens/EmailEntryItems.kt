package app.ui.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import app.breach.ui2.ActionButtonLayout
import app.breach.ui2.EmailField
import app.breach.ui2.StyledCard
import app.cards2.toAnnotatedString
import app.model.JalreNexEmailEntryV3Model
import app.onboarding3.JalreNexEmailEntryV3ViewModel
import app.ui.theme.Dimens
import com.dorlalin.core.entity.form.InputItem

/*
 * The email entry screen's pieces that showContactLeakScreen and FormContentBuilder name: the list
 * of the page's card and its email field, and the submit button that connects the address
 * (ServiceConnectOnClickAction) once it is an email.
 */

/** The page's list; each edit of the email is saved and its validity kept in [isValid]. */
@Composable
fun EmailFormContent(
    model: JalreNexEmailEntryV3Model?,
    viewModel: JalreNexEmailEntryV3ViewModel,
    isValid: MutableState<Boolean>,
) {
    val onValueChanged = InputValueChangeHandler(viewModel, isValid)
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        FormContentBuilder(model, onValueChanged)
    }
}

/** The submit button, enabled while the field holds an email. */
@Composable
fun EmailSubmitBar(
    model: JalreNexEmailEntryV3Model?,
    viewModel: JalreNexEmailEntryV3ViewModel,
    isValid: MutableState<Boolean>,
) {
    ActionButtonLayout(
        enabled = isValid.value,
        text = model?.ctaPrimaryLabel,
        onClick = ServiceConnectOnClickAction(model, viewModel),
        secondaryEnabled = false,
        secondaryText = null,
        onSecondaryClick = null,
    )
}

/** The page's icon and title. */
@Composable
fun ContactHeaderItem(model: JalreNexEmailEntryV3Model?) {
    val title = model?.title
    StyledCard(badgeIcon = model?.icon, title = title?.let { toAnnotatedString(it, LocalDensity.current) })
}

/** The email field of the page; each change is handed on with the item it edits. */
@Composable
fun FormFieldItem(
    inputItem: InputItem,
    onValueChanged: (InputItem, String) -> Unit,
    currentState: JalreNexEmailEntryV3Model?,
) {
    EmailField(
        modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding),
        value = inputItem.text ?: "",
        label = inputItem.label,
        errorText = if (inputItem.showError) inputItem.errorLabel else null,
        enabled = inputItem.enabled && currentState != null,
        onValueChanged = { onValueChanged(inputItem, it) },
        onEmailSubmitted = { onValueChanged(inputItem, it) },
    )
}
