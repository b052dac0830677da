package app.ui.screens

import androidx.compose.runtime.Composable
import app.model.ValleBexSummaryModel

@Composable
fun StateContent(state: ValleBexSummaryModel) {
    // Passes the model through unchanged; ValleBexSummaryBody does all the rendering.
    ValleBexSummaryScreens.ValleBexSummaryBody(state)
}
