/*
 * A positive click enables two-factor handling through the view model's twoFaManager for this
 * service type and userId, then dismisses the dialog. A negative click only dismisses it.
 */
package app.navigation2

import app.deeplink.ServiceEntityType
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.ui.dialog.JumboDialogFragment
import com.dorlalin.ui.protection.ProtectionCategoryFragment

/**
 * Listener for the hide 2FA code dialog
 */
class JalreNexDialogListener(
    private val sender: ProtectionCategoryFragment,
    private val serviceType: ServiceEntityType,
    private val userId: String
) : JumboDialogFragment.Listener {

    override fun onPositiveClick(dialog: JumboDialogFragment) {
        val vm = sender.viewModel
        // When the view model has no args, the account type falls back to AccountType.PERSONAL.
        vm.twoFaManager.setEnabled(
            vm.args?.accountType ?: AccountType.PERSONAL,
            serviceType,
            userId,
            true
        )
        dialog.dismiss()
    }

    override fun onNegativeClick(dialog: JumboDialogFragment) {
        dialog.dismiss()
    }
}
