/*
 * Loads the onboarding screen model for a position through the screen use case, publishes it as
 * the new view state, then emits the web-auth action for that position. A null viewArgs counts as
 * not a booster with no web-auth dialog.
 */
package app.onboarding3

import app.interactor.UseCase
import app.model.Jumbo5OnboardingScreen
import app.model.Jumbo5OnboardingViewState
import app.onboarding3.Jumbo5OnboardingViewModel.ViewArgs
import app.usecase.OnboardingPagesSource

suspend fun Jumbo5OnboardingViewModel.initScreenCoroutine(position: Int, viewArgs: ViewArgs?) {
    val screenModel = Jumbo5OnboardingScreen.ScreenModel(
        model = UseCase.execute(
            getScreenUseCase,
            OnboardingPagesSource.OnboardingArgs(
                isBooster = viewArgs?.isBooster ?: false,
                position = position
            )
        )
    )
    getState().value = Jumbo5OnboardingViewState(screenModel.model)
    emitWebAuthAction(
        position = position,
        onNextTapped = viewArgs?.showWebAuthDialog ?: false,
        booster = viewArgs?.isBooster ?: false
    )
}
