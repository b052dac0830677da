package app.onboarding3

import app.model.IntroState
import app.model.IntroViewState

internal suspend fun IntroViewModel.loadViewState(event: IntroViewModel.IntroScreenArgs?) {
    // Missing args or a missing index open the first intro screen, at index 0.
    val introScreenIdx = event?.introIndex ?: 0
    val model = getIntroScreenUseCase(introScreenIdx)

    val state = IntroState.Loaded(model = model)
    getState().value = currentViewState<IntroViewState>().copy(model = state.model)
}
