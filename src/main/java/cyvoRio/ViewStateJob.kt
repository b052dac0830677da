/*
 * Fetches the sunset card for the stored args through the use case. It then publishes the result
 * as the new view state.
 */
package cyvoRio

import app.sunset2.SunSetModel
import app.sunset2.SunSetViewState
import app.usecase.SunsetCardUseCase
import app.interactor.execute

internal suspend fun SunSetViewModel.loadViewState() {
    val sunSetScreen = getSunsetScreenUseCase.execute(SunsetCardUseCase.Params(
        index = args.screenIndex,
        hasInsurance = args.hasInsurance,
        has2FAVault = args.has2FAVault,
        hasArchiveVault = args.hasArchiveVault,
    ))
    this.state.value = SunSetViewState(sunSetScreen as SunSetModel?)
}
