/*
 * Fails any pending operation on the view model with a dismissal message, then clears it so that
 * later calls do nothing.
 */
package app.scan.navigation

import com.dorlalin.ui.scan.ScanFragment

internal class PasswordDismissAction(
    private val fragment: ScanFragment,
) : () -> Unit {
    override fun invoke() {
        val vm = fragment.viewModel
        vm.pendingOperation?.fail("password dialog dismissed")
        vm.pendingOperation = null
    }
}
