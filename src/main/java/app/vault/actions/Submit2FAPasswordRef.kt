/*
 * Delivers the entered password to the pending request once, then clears it so repeats are
 * ignored.
 */
package app.vault.actions

import app.vault.viewmodel.VaultViewModel

class Submit2FAPasswordRef(private val viewModel: VaultViewModel) : (String) -> Unit {
    override fun invoke(password: String) {
        viewModel.deferred?.onMessage(password)
        viewModel.deferred = null
    }
}
