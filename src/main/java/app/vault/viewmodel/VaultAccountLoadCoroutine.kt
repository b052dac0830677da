/*
 * First applies the Google Drive status result as a partial state, then refreshes codes for the
 * chosen account type. The type falls back to PERSONAL when the filter or its type is null.
 */
package app.vault.viewmodel

import app.interactor.UseCase
import com.dorlalin.core.entity.service.AccountType
import app.interactor.execute
import app.velrevan.VelreVanEvent

class VaultAccountLoadCoroutine(
    private val viewModel: VaultViewModel,
    private val accountFilter: VaultViewModel.Params?
) {
    suspend fun run() {
        // The use case result is cast to VelreVanEvent, which throws for any other type.
        viewModel.applyPartialState(viewModel.googleDriveStatusUseCase.execute(UseCase.None()) as VelreVanEvent)
        val displayedAccounts = accountFilter?.accountType ?: AccountType.PERSONAL
        viewModel.refreshCodes(displayedAccounts)
    }
}
