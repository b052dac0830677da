/*
 * Renders the ID-theft form screen from a view state: a loading indicator while loading, otherwise
 * a scaffold with a back-button top bar, a ToggleSwitch bottom bar and a lazy list of form items.
 * The three inputs live in local Compose state seeded from the model. The change callback handed
 * down to the list rewrites the matching input and recomputes isFormValid, which the bottom bar
 * reads.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.dorlalin.core.entity.form.InputItem
import app.ui.components.LoadingIndicator
import app.ui.components.ScreenScaffold
import app.ui.toolbar.BackButtonAppBar
import app.model.RiskIDTheftFormModel
import app.model.RiskIDTheftFormViewState
import app.ui.theme.AppTheme
import app.onboarding3.IdTheftFormViewModel
import androidx.compose.foundation.layout.fillMaxSize

@Composable
fun BreachScreen(
    state: RiskIDTheftFormViewState,
    viewModel: IdTheftFormViewModel,
    onBackClicked: (() -> Unit)
) {
    AppTheme {
        if (state.isLoading) {
            LoadingIndicator()
        } else {
            // When not loading and the model is null, nothing is drawn inside the theme.
            state.model?.also { model ->
                val firstInput = remember { mutableStateOf(model.form.firstNameInputItem) }
                val secondInput = remember { mutableStateOf(model.form.lastNameInputItem) }
                val thirdInput = remember { mutableStateOf(model.form.emailInputItem) }
                // Whether all three inputs currently hold a value
                val isFormValid = remember {
                    mutableStateOf(
                        listOf(firstInput, secondInput, thirdInput).all { !it.value.text.isNullOrBlank() }
                    )
                }
                // Matches by id, so every input with that id is overwritten; an id matching none
                // changes no field, but validity is still recomputed.
                val onValueChanged: (InputItem, String) -> Unit = { inputItem, value ->
                    for (input in listOf(firstInput, secondInput, thirdInput)) {
                        if (input.value.id == inputItem.id) {
                            // Copies the incoming inputItem, not the stored one, with the new
                            // text; e.g. typing "a" into an empty email field makes isFormValid
                            // true only if both name fields are already non-blank.
                            input.value = inputItem.copy(text = value)
                        }
                    }
                    isFormValid.value =
                        listOf(firstInput, secondInput, thirdInput).all { !it.value.text.isNullOrBlank() }
                }
                ScreenScaffold(
                    backgroundColor = MaterialTheme.colors.background,
                    contentColor = contentColorFor(MaterialTheme.colors.background),
                    topBar = {
                        BackButtonAppBar(onBackClicked = onBackClicked)
                    },
                    bottomBar = {
                        ToggleSwitch(model, isFormValid, viewModel)
                    }
                ) {
                    BreachContent(
                        data = model,
                        viewModel = viewModel,
                        second = onValueChanged
                    )
                }
            }
        }
    }
}

@Composable
fun BreachContent(
    data: RiskIDTheftFormModel,
    viewModel: IdTheftFormViewModel,
    second: ((InputItem, String) -> Unit)
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        idTheftFormItems(viewModel, data, second)
    }
}
