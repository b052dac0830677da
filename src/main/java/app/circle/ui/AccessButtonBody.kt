/*
 * Wraps ConfirmInfoContent as a composable function object, capturing the confirm-info state and
 * view model it renders.
 */
package app.circle.ui

import androidx.compose.runtime.Composer
import app.circle.state.CircleConfirmInfoModel
import app.circle.viewmodel.CircleConfirmInfoViewModel

class AccessButtonBody(
    private val state: CircleConfirmInfoModel,
    private val viewModel: CircleConfirmInfoViewModel
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        ConfirmInfoContent(state = state, viewModel = viewModel)
    }
}
