/*
 * Loads the intro page for the given index, or page 0 when there are no args or no index, into the
 * current view state.
 */
package app.onboarding3

import app.model.IntroState
import app.model.IntroViewState

internal suspend fun IntroScreenViewModel.loadViewState(event: IntroScreenViewModel.Args?) {
    val introScreenIdx = event?.introIndex ?: 0
    val model = getIntroScreenUseCase(introScreenIdx)

    val state = IntroState.ScreenModel(model = model)
    this.state.value = currentViewState.copy(model = state.model)
}
