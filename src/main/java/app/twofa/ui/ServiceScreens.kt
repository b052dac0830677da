/*
 * Composables for manually entering a service. A form screen seeds saveable text, enabled and
 * error state from the manual model and validates it through the view model. A lazy-list wrapper
 * applies the form's content items. A labeled field keeps its own saveable text and provides theme
 * selection colors to the input. The state flows from the model into remembered holders, then into
 * the surface's bar and content slots.
 */
package app.twofa.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import app.breach.ui2.CarouselSurface
import app.ui.theme.SystemBarsContent
import app.ui.theme.textSelectionColors
import app.velrevan.VelreVanManualModel
import com.dorlalin.core.entity.form.InputItem
import app.vault.viewmodel.VelreVanManualViewModel

@Composable
fun ServiceFormScreen(
    state: VelreVanManualModel?,
    viewModel: VelreVanManualViewModel,
    onBackClicked: () -> Unit,
) {
    SystemBarsContent {
        val initialValue = state?.inputItem?.text.orEmpty()
        // Validation runs on every recomposition, but its result seeds the saveable states only on
        // first composition.
        val isValid = viewModel.validateNickname(initialValue)
        val enabledState = rememberSaveable { mutableStateOf(isValid) }
        // An invalid starting text is dropped: the field starts empty and enabledState starts
        // false.
        val textState = rememberSaveable { mutableStateOf(if (isValid) initialValue else "") }
        val errorState = rememberSaveable { mutableStateOf<String?>(null) }

        // This is reassigned on each recomposition, so the model's current error label replaces
        // any saved value. It becomes null when the model, item or label is absent.
        errorState.value = state?.inputItem?.errorLabel?.toString()

        // The submit button and the content share the same enabledState object, so a change made
        // by one is seen by the other.
        CarouselSurface(
            topBar = { BackButtonBar(onBackClicked, 0)() },
            bottomBar = { SubmitButtonLambda(
                state = state,
                enabledState = enabledState,
                viewModel = viewModel,
            )() },
            content = { PrivacyToggleContent(
                model = state,
                isPrivacyProtected = enabledState,
                serviceName = textState,
                clickHandler = viewModel,
                isBasicMode = enabledState,
            ) },
        )
    }
}

@Composable
fun ServiceFieldItem(
    item: VelreVanManualModel?,
    isEnabled: Boolean,
    maxLines: String,
    onValueChange: (InputItem, String) -> Unit,
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // The returned builder is invoked with this LazyListScope to add the form items to the
        // column.
        FormLazyColumnContent(
            item = item,
            title = maxLines,
            enabled = isEnabled,
            onValueChange = onValueChange,
        )(this)
    }
}

@Composable
fun LabeledTextField(
    modifier: Modifier = Modifier,
    text: String = "",
    placeholder: String? = null,
    label: String? = null,
    supportingText: String? = null,
    isError: String? = null,
    isEnabled: Boolean = false,
    singleLine: Boolean = true,
    isEditable: Boolean = true,
    onTextChanged: (String) -> Unit,
) {
    Column(modifier = modifier) {
        val focusManager = LocalFocusManager.current
        // The text parameter seeds this state only on first composition. Later changes to text are
        // not picked up.
        val textState = rememberSaveable { mutableStateOf(text) }

        CompositionLocalProvider(
            LocalTextSelectionColors provides textSelectionColors(MaterialTheme.colors),
        ) {
            // A non-null isError sets the error flag, and the same string is passed as the
            // placeholder. The label takes precedence over the placeholder for the hint.
            DriveEmailField(
                showPlaceholder = isEditable,
                tagsLabelText = textState,
                killTagsOnClick = onTextChanged,
                tagsValue = isEnabled,
                hint = label ?: placeholder,
                supportingText = supportingText,
                isError = isError != null,
                placeholder = isError,
                interactionSource = focusManager,
            )
        }
    }
}
