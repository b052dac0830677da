package app.circle.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.breach.ui2.CarouselSurface
import app.chat.text.isAlphabetic
import app.circle.state.CircleFirstNameModel
import app.circle.viewmodel.FirstNameViewModel
import app.ui.theme.SystemBarsContent
import com.dorlalin.core.entity.form.InputItem

/**
 * First-name step of circle creation: back bar, the name form and the next button. The button is
 * enabled while the typed name is alphabetic (see OnInputValueChanged).
 */
@Composable
fun DetailScreen(viewState: CircleFirstNameModel?, viewModel: FirstNameViewModel, dismiss: () -> Unit) {
    val isInputValid = remember { mutableStateOf(isAlphabetic(viewState?.firstNameInputItem?.text)) }
    SystemBarsContent {
        CarouselSurface(
            topBar = { BackButtonContent(dismiss) },
            bottomBar = { CircleInputContent(viewState, isInputValid, viewModel)() },
            content = { CircleFormItemsContent(viewState, 0, viewModel, isInputValid)() },
        )
    }
}

/** The name form as a list: person badge, the first-name field and a trailing gap. */
@Composable
fun DetailContent(circle: CircleFirstNameModel?, onValueChange: (InputItem, String) -> Unit) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        LazyColumnContent(circle, onValueChange)
    }
}
