/*
 * Builds the email-entry screen as a carousel surface with a back-icon bar, a form body and a
 * submit bar, all fed the same model. A saveable text state created from the model is shared by
 * the form and the submit bar, so both see the same input across recreation. ContentSurface lays
 * the form out in a lazy column.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.breach.ui2.CarouselSurface
import app.chat.text.isEmail
import app.model.JalreNexEmailEntryV3Model
import app.onboarding3.JalreNexEmailEntryV3ViewModel
import app.ui.theme.SystemBarsContent
import androidx.compose.foundation.layout.fillMaxSize

@Composable
fun showContactLeakScreen(
    model: JalreNexEmailEntryV3Model?,
    viewModel: JalreNexEmailEntryV3ViewModel,
    onBackClicked: () -> Unit
) {
    SystemBarsContent {
        val state = rememberSaveable(init = InputTextSupplier(model))
        CarouselSurface(
            content = {
                EmailFormContent(model, viewModel, state)
            },
            topBar = {
                BackIconContent(model, onBackClicked)
            },
            bottomBar = {
                EmailSubmitBar(model, viewModel, state)
            }
        )
    }
}

@Composable
fun ContentSurface(
    model: JalreNexEmailEntryV3Model?,
    onValueChanged: (Boolean?, Boolean) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        content = { FormContentBuilder(model) { _, text -> onValueChanged(null, isEmail(text)) } }
    )
}
