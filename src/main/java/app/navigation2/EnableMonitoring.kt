/*
 * Calls onBlockTrackersWarningDismissed with true on the sender fragment's view model;
 * DisableMonitoring passes false.
 */
package app.navigation2

import com.dorlalin.ui.protection.ProtectionCategoryFragment

class EnableMonitoring(
    private val sender: ProtectionCategoryFragment
) : () -> Unit {
    override fun invoke() {
        sender.viewModel.onBlockTrackersWarningDismissed(true)
    }
}
