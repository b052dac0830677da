/*
 * Exports a service's archived content to the given Uri through the gateway and wraps the outcome
 * in an ExportPvsState. A null answer from the gateway counts as false.
 */
package app.usecase

import android.net.Uri
import app.archive5.ArchiveLoadState
import app.archive5.ExportPvsState
import com.dorlalin.core.service.ServiceType
import app.archive.ServiceGateway
import app.interactor.UseCase

class ExportArchivedContentUseCase(
    private val archiveRepository: ServiceGateway
) : UseCase<ArchiveLoadState, Pair<ServiceType, Uri>>() {

    override suspend fun run(intent: Pair<ServiceType, Uri>): ArchiveLoadState {
        val result: Boolean = archiveRepository.exportArchivedContent(intent.first, intent.second) ?: false
        return ExportPvsState(result)
    }

}
