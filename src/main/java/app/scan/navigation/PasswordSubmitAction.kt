/*
 * Passes the entered password to any pending operation through onMessage, then clears it, so a
 * second submit does nothing.
 */
package app.scan.navigation

import com.dorlalin.ui.scan.ScanFragment

internal class PasswordSubmitAction(
    private val fragment: ScanFragment,
) : (String) -> Unit {
    override fun invoke(password: String) {
        val vm = fragment.viewModel
        vm.pendingOperation?.onMessage(password)
        vm.pendingOperation = null
    }
}
