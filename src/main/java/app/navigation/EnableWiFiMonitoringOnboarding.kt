/*
 * Callback that starts or reopens the service connect flow through alleVexService on the
 * fragment's view model.
 */
package app.navigation

import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.ui.onboarding.v3.EnableWiFiMonitoringFragment

internal class EnableWiFiMonitoringOnboarding(private val fragment: EnableWiFiMonitoringFragment) : () -> Unit {
    override fun invoke() {
        // Passing ONBOARDING marks the onboarding view as where the flow began.
        fragment.viewModel.alleVexService.startOrReopenServiceConnectFlow(
                from = ConnectedServiceFromView.ONBOARDING,
        )
    }
}
