/*
 * A no-argument click handler that first clears focus and then calls submit on the form view
 * model.
 */
package app.ui.screens

import androidx.compose.ui.focus.FocusManager
import viewmodel.FormViewModel

internal class SubmitClickHandler(
    private val focusManager: FocusManager,
    private val viewModel: FormViewModel
) : () -> Unit {

    override fun invoke() {
        focusManager.clearFocus()
        viewModel.submit()
    }
}
