/*
 * Handles an identity-insurance card tap: with content access it logs an event and sends the
 * settings event; without it, sends the sign-up event tagged as coming from home.
 */
package app.home4

import com.dorlalin.core.entity.analytics.ConnectedServiceFromView

class IdInsuranceCardClick(
    private val viewModel: HomeScreenViewModel,
) {
    suspend fun invoke() {
        if (viewModel.contentAccessManager.hasAccess()) {
            viewModel.analyticsManager.trackEvent("idInsuranceActivation")
            viewModel.refreshChannel.send(HomeScreenViewModel.NavigationEvent.ShowSettings)
        } else {
            viewModel.refreshChannel.send(HomeScreenViewModel.NavigationEvent.OpenIdInsuranceSignUp(ConnectedServiceFromView.HOME))
        }
    }
}
