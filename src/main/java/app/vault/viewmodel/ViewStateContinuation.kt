/*
 * Loads the vault screen. It applies the Google Drive status as a partial state and refreshes
 * codes for the given account type, using personal when none is given. It then launches
 * archived-service loading in viewModelScope without waiting for it.
 */
package app.vault.viewmodel

import app.interactor.UseCase
import androidx.lifecycle.viewModelScope
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.launch
import app.interactor.execute
import app.velrevan.VelreVanEvent

class ViewStateContinuation(
    private val viewModel: VaultViewModel,
    private val viewState: VaultViewModel.Params?,
    private val refreshing: Boolean
) {
    suspend fun run() {
        // The use case result is cast to VelreVanEvent, so a result of any other type throws here.
        val googleDriveStatus = viewModel.googleDriveStatusUseCase.execute(UseCase.None()) as VelreVanEvent
        viewModel.applyPartialState(googleDriveStatus)
        val accountType = viewState?.accountType ?: AccountType.PERSONAL
        viewModel.refreshCodes(accountType)
        val serviceType: ServiceType? = viewState?.serviceType
        viewModel.viewModelScope.launch {
            LoadArchivedServicesCoroutine(viewModel, refreshing, serviceType).run()
        }
    }
}
