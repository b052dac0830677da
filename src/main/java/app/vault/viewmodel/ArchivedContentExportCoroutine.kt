/*
 * Runs one export by passing the service type and URI to the view model's export use case, then
 * hands the resulting partial state back to that view model.
 */
package app.vault.viewmodel

import android.net.Uri
import app.interactor.execute
import com.dorlalin.core.service.ServiceType

internal class ArchivedContentExportCoroutine(
    private val savedViewModel: ArchivedContentViewModel,
    private val serviceType: ServiceType,
    private val uri: Uri,
) {
    suspend fun run() {
        val partial = savedViewModel.exportArchivedContentUseCase
            .execute(Pair(serviceType, uri))
        savedViewModel.applyPartialState(partial)
    }
}
