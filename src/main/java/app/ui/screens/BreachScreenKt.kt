package app.ui.screens

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import com.dorlalin.core.entity.form.InputItem
import components.AppScaffold
import components.ScreenContent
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
        // While loading, only the placeholder shows; when not loading and the model is null,
        // nothing renders inside the theme.
        if (state.isLoading) {
            ScreenContent()
        } else {
            state.model?.also { model ->
                val firstInput = rememberSaveable { mutableStateOf(model.firstInput) }
                val secondInput = rememberSaveable { mutableStateOf(model.secondInput) }
                val thirdInput = rememberSaveable { mutableStateOf(model.thirdInput) }
                // Whether all three inputs currently hold a value
                val isFormValid = rememberSaveable {
                    mutableStateOf(
                        listOf(firstInput, secondInput, thirdInput).all { it.value.value.isNotBlank() }
                    )
                }
                val onValueChanged: (InputItem, String) -> Unit = { inputItem, value ->
                    for (input in listOf(firstInput, secondInput, thirdInput)) {
                        // Inputs are matched by id, so an edit replaces the input with that id,
                        // and an unknown id changes nothing.
                        if (input.value.id == inputItem.id) {
                            input.value = inputItem.copy(text = value)
                        }
                    }
                    isFormValid.value =
                        listOf(firstInput, secondInput, thirdInput).all { it.value.value.isNotBlank() }
                }
                AppScaffold(
                    backgroundColor = MaterialTheme.colorScheme.background,
                    contentColor = contentColorFor(MaterialTheme.colorScheme.background),
                    topBar = {
                        IdTheftFormTopBar(viewModel = viewModel, onBackClicked = onBackClicked)
                    },
                    bottomBar = {
                        IdTheftFormSubmitBar(model, isFormValid.value, viewModel)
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
