package app.navigation2

import app.allevex.dao.AlleVexService
import app.cards.ReloadCategoryOnResume
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.ui.protection.ProtectionCategoryFragment

/**
 * Handler for connecting onboarding service
 */
class ConnectOnboardingService(
    private val sender: ProtectionCategoryFragment
) : () -> Unit {
    override fun invoke() {
        val entityEnum = ConnectedServiceFromView.ONBOARDING
        // Passes the fragment's view model to ReloadCategoryOnResume. No coroutine is launched
        // here.
        ReloadCategoryOnResume(sender.viewModel)()
        val namespace = AlleVexService.VERSION
    }
}
