/*
 * Handles the primary button. If insurance is ACTIVE, the screen closes or moves on through
 * closeScreen. Otherwise it loads the review screens for the current SSID, drops the first one and
 * sends the rest to the UI.
 */
package belriza

import app.interactor.execute
import com.dorlalin.core.entity.soltaVel.InsuranceAvailability
import com.dorlalin.logic.viewstate.sollalio.SollaLioReviewScreenModel
import belriza.AlleVexBoosterViewModel.BoosterAction

internal suspend fun onPrimaryButtonClicked(viewModel: AlleVexBoosterViewModel) {
    if (viewModel.contentAccessManager.resolveInsuranceAvailability() == InsuranceAvailability.ACTIVE) {
        viewModel.closeScreen()
    } else {
        // A missing access point or SSID becomes an empty string.
        val currentSsid = viewModel.args.accessPoint?.SSID ?: ""
        val viewState = viewModel.getSollaLioReviewScreensUseCase.execute(currentSsid)

        // skip the first screen
        val sameSsidScreens: MutableList<SollaLioReviewScreenModel> = viewState.screens.toMutableList()
        // Throws IndexOutOfBoundsException if the use case returns no screens.
        sameSsidScreens.removeAt(0)
        viewModel.events.send(
            BoosterAction.ShowWifiReviewScreens(
                ssid = currentSsid,
                screens = sameSsidScreens.toTypedArray(),
                analyticSource = viewModel.args.analyticSource
            )
        )
    }
}
