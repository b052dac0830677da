/*
 * Loads archived content for one service type through the view model's use case and passes the
 * partial result to applyPartialState.
 */
package app.vault.viewmodel

import app.interactor.execute
import com.dorlalin.core.service.ServiceType

internal class ArchivedContentViewStateCoroutine(
    private val savedViewModel: ArchivedContentViewModel,
    private val serviceType: ServiceType,
) {
    suspend fun run() {
        val partial = savedViewModel.getArchivedContentUseCase.execute(serviceType)
        savedViewModel.applyPartialState(partial)
    }
}
