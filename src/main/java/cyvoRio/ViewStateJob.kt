package cyvoRio

import app.sunset2.ScreenState
import app.sunset2.SunSetViewState
import app.usecase.SunsetCardUseCase
import app.interactor.execute

internal suspend fun SunSetViewModel.loadViewState() {
    // has2FAVault is passed as hasZeroWeb.
    val sunSetScreen = getSunsetScreenUseCase.execute(SunsetCardUseCase.SunsetParams(
        screenIndex = args.screenIndex,
        hasInsurance = args.hasInsurance,
        hasZeroWeb = args.has2FAVault,
        hasArchive = args.hasArchiveVault,
    ))
    val screenModel = ScreenState.ScreenModel(sunSetScreen)
    // Replaces the whole view state with the loaded screen.
    this.state.value = SunSetViewState(screenModel.screen)
}
