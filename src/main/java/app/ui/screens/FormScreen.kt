/*
 * Builds the intro form screen from an optional model. FormScreen places a fixed top bar, a bottom
 * bar and the form content inside the app theme. The bottom bar is tied to the next action and the
 * icon. ButtonRow lays the model's items out in a full-size lazy column.
 */
package app.ui.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.ScreenScaffold
import app.model.IntroModel
import app.ui.theme.AppTheme

@Composable
fun FormScreen(
    icon: Int?,
    model: IntroModel?,
    onBackClicked: () -> Unit,
    onNextClicked: (nameCaptured: Int?) -> Unit,
    onUrlClicked: (String) -> Unit
) {
    AppTheme {
        // A null model is passed unchanged to both the bottom bar and the content; only
        // FormBottomBar receives onNextClicked and icon.
        ScreenScaffold(
            topBar = FormScreenComposables.topBar,
            bottomBar = FormBottomBar(model, onNextClicked, icon),
            content = FormContent(model, onUrlClicked, onBackClicked)
        )
    }
}

/**
 * Lazy list of the page's items. onClick receives the URL of a tapped link.
 */
@Composable
fun ButtonRow(
    model: IntroModel,
    onClick: (String) -> Unit
) {
    // FormItems builds the list content from the model and forwards each tapped link's URL to
    // onClick.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        content = FormItems(model, onClick)
    )
}
