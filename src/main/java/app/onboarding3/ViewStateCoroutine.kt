/*
 * Gets the model from the view model and replaces the state value with a LeaksCardViewState that
 * wraps the screen model built from it.
 */
package app.onboarding3

import app.model.LeaksCardViewState
import app.model.LeaksCardScreen

internal class ViewStateCoroutine(private val viewModel: LeaksCardViewModel) {
    suspend fun run() {
        val model = viewModel.getModel()
        viewModel.state.value =
            LeaksCardViewState(
                LeaksCardScreen.ScreenModel(model).model
            )
    }
}
