/*
 * Picks the next form event. Active insurance sends Dismiss; otherwise it sends Submit while the
 * service is not ready and Done once it is. The readiness check runs only when insurance is not
 * active.
 */
package app.onboarding3

import com.dorlalin.core.entity.soltaVel.InsuranceAvailability

class RiskIdTheftShowNextContinuation(private val viewModel: IdTheftFormViewModel) {
    suspend operator fun invoke() {
        if (viewModel.contentAccessManager.resolveInsuranceAvailability() == InsuranceAvailability.ACTIVE) {
            viewModel.eventChannel.send(IdTheftFormViewModel.Event.Dismiss)
        } else if (!viewModel.alleVexService.isReady()) {
            viewModel.eventChannel.send(IdTheftFormViewModel.Event.Submit)
        } else {
            viewModel.eventChannel.send(IdTheftFormViewModel.Event.Done)
        }
    }
}
