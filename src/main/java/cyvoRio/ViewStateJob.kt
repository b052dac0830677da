package cyvoRio

import app.sunset2.ScreenState
import app.sunset2.SunSetModel
import app.sunset2.SunSetViewState
import app.usecase.SunsetCardUseCase
import app.interactor.execute

internal suspend fun SunSetViewModel.loadViewState() {
    // show2FAVault is passed as has2FAVault.
    val sunSetScreen = getSunsetScreenUseCase.execute(SunsetCardUseCase.Params(
        index = args.index,
        hasInsurance = args.hasInsurance,
        has2FAVault = args.show2FAVault,
        hasArchiveVault = args.showArchiveVault,
    ))
    val screenModel = ScreenState.ScreenModel(sunSetScreen as SunSetModel?)
    // Replaces the whole view state with the loaded screen.
    this.state.value = SunSetViewState(screenModel.model)
}
