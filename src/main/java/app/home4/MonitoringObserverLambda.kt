/*
 * Starts an automatic connection of an insurance service and tags the request as coming from the
 * home monitoring view; the use case's result is not used here.
 */
package app.home4

import app.interactor.execute
import app.usecase.insurance.ConnectedServiceUseCase
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView

class MonitoringObserverLambda(
    private val viewModel: HomeScreenViewModel
) {
    suspend operator fun invoke() {
        val connectedServiceParams = ConnectedServiceUseCase.ConnectedServiceParams(
            connectedServiceFromView = ConnectedServiceFromView.HOME_MONITORING
        )
        viewModel.autoConnectInsuranceServiceUseCase.execute(connectedServiceParams)
    }
}
