/*
 * Reports a denied (false) contact permission result to the sender fragment's view model.
 */
package app.navigation2

import com.dorlalin.ui.protection.ProtectionCategoryFragment

class DisableAlerts(
    private val sender: ProtectionCategoryFragment
) : () -> Unit {
    override fun invoke() {
        sender.viewModel.onContactPermissionResult(false)
    }
}
