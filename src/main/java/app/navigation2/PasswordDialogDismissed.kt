/*
 * When the password dialog is dismissed, this fails any pending service listener, clears it and
 * hides the 2FA countdown.
 */
package app.navigation2

import app.category.CategoryScreenEvent
import com.dorlalin.ui.protection.ProtectionCategoryFragment

/**
 * Listener for when the password dialog is dismissed
 */
class PasswordDialogDismissed(
    private val sender: ProtectionCategoryFragment
) : () -> Unit {

    override fun invoke() {
        val vm = sender.viewModel
        vm.serviceListener?.fail("password dialog dismissed")
        // Because the listener is cleared after fail, a second dismissal finds null and skips the
        // fail call.
        vm.serviceListener = null
        
        vm.applyPartialState(CategoryScreenEvent.Show2FACountDown(false))
    }
}
