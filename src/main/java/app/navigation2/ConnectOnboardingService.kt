/*
 * A no-argument callback that builds ReloadCategoryOnResume from the sender fragment's view model
 * and runs it at once.
 */
package app.navigation2

import app.cards.ReloadCategoryOnResume
import com.dorlalin.ui.protection.ProtectionCategoryFragment

/**
 * Handler for connecting onboarding service
 */
class ConnectOnboardingService(
    private val sender: ProtectionCategoryFragment
) : () -> Unit {
    override fun invoke() {
        ReloadCategoryOnResume(sender.viewModel)()
    }
}
