/*
 * Calls onBlockTrackersWarningDismissed with false; EnableMonitoring passes true instead.
 */
package app.navigation2

import com.dorlalin.ui.protection.ProtectionCategoryFragment

class DisableMonitoring(
    private val sender: ProtectionCategoryFragment
) : () -> Unit {
    override fun invoke() {
        sender.viewModel.onBlockTrackersWarningDismissed(false)
    }
}
