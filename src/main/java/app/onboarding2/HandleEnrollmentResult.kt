/*
 * Turns a failed enrollment result into a ShowErrorDialog action sent to the view model.
 */
package app.onboarding2

import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.alerts.AlertData
import com.dorlalin.core.entity.soltaVel.InsuranceEntitlementStatus

class HandleEnrollmentResult(
    private val viewModel: RiskFactorViewModel,
    private val result: Result<InsuranceEntitlementStatus>
) {
    suspend operator fun invoke() {
        viewModel.actions.send(
            RiskFactorViewModel.RiskFactorAction.ShowErrorDialog(
                alertData = (result as Result.Failure).data as? AlertData
            )
        )
    }
}
