package app.vault.actions

import app.vault.viewmodel.VelreVanSetupViewModel

class RemainingTimeRef(private val viewModel: VelreVanSetupViewModel) : () -> Long {
    override fun invoke(): Long {
        // Example: 1500 ms gives 2000; an exact 2000 gives 3000.
        val msRemaining = viewModel.twoFAManager.lastSyncTime
        // Round up to the next full second
        return (msRemaining + 1000) / 1000 * 1000
    }
}
