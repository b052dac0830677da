/*
 * A no-argument callback that runs ReloadCategoryOnStart on the sender fragment's view model.
 */
package app.navigation2

import app.cards.ReloadCategoryOnStart
import com.dorlalin.ui.protection.ProtectionCategoryFragment

class ConnectAnalyticsService(
    private val sender: ProtectionCategoryFragment
) : () -> Unit {
    override fun invoke() {
        ReloadCategoryOnStart(sender.viewModel)()
    }
}
