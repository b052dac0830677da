/*
 * Renders the email field of the email-entry step. Each edit goes through an
 * InputValueChangeHandler, which updates the shared isValid flag and saves the text through the
 * view model.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.onboarding3.JalreNexEmailEntryV3ViewModel
import app.model.JalreNexEmailEntryV3Model
import app.breach.ui2.InputField

class InputFieldContent(
    private val item: JalreNexEmailEntryV3Model,
    private val viewModel: JalreNexEmailEntryV3ViewModel,
    private val isValid: MutableState<Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // A new handler is built on every recomposition; it keeps only the view model and the
        // flag.
        val isValid_ = InputValueChangeHandler(
            viewModel,
            isValid
        )
        // Without an email input item nothing is drawn, though the handler above is already built.
        val emailInputItem = item.emailInputItem ?: return
        InputField(
            text = emailInputItem.text,
            onValueChange = { isValid_(emailInputItem, it) }
        )
    }
}
