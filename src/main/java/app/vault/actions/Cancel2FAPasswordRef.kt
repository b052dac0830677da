/*
 * Fails the view model's pending password request as dismissed, then clears it so later calls do
 * nothing.
 */
package app.vault.actions

import app.vault.viewmodel.VaultViewModel

class Cancel2FAPasswordRef(private val viewModel: VaultViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.deferred?.fail("password dialog dismissed")
        viewModel.deferred = null
    }
}
