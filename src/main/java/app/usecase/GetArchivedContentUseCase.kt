/*
 * Turns one service type's archived content into a load state. A null from the gateway gives
 * missing-audit, an empty list gives no-content, and anything else gives loaded content.
 */
package app.usecase

import app.archive.ServiceGateway
import app.archive5.ArchiveLoadState
import app.archive5.ContentLoadedPVS
import app.archive5.LoadFailedMissingAuditPVS
import app.archive5.LoadFailedNoContentPVS
import com.dorlalin.core.entity.vault.ArchivedContent
import app.interactor.UseCase
import com.dorlalin.core.service.ServiceType

class GetArchivedContentUseCase(private val archiveRepository: ServiceGateway) : UseCase<ArchiveLoadState, ServiceType>() {

    override suspend fun run(input: ServiceType): ArchiveLoadState {
        return archiveRepository.getArchivedContent(input)?.let {
            // Items that are not ArchivedContent are dropped, so a non-empty result can still load
            // an empty list.
            if (it.isEmpty()) LoadFailedNoContentPVS() else ContentLoadedPVS(it.filterIsInstance<ArchivedContent>())
        } ?: return LoadFailedMissingAuditPVS()
    }
}
