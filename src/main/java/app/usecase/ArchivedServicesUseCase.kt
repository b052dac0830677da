/*
 * Builds the event listing every service type that reports archived content, one model per type
 * carrying its name, subtitle unit, icon and archived count. Only the service manager is read, so
 * each call rebuilds the list from the current state.
 */
package app.usecase

import app.di3.ServiceManager
import app.interactor.UseCase
import app.velrevan.VelreVanEvent.RetrievedArchivedServicesEvent
import com.dorlalin.R
import com.dorlalin.core.entity.vault.ArchivedServiceModel
import com.dorlalin.core.service.ServiceType

class ArchivedServicesUseCase(
        private val serviceManager: ServiceManager
) : UseCase<RetrievedArchivedServicesEvent, UseCase.None>() {

    override suspend fun run(input: UseCase.None): RetrievedArchivedServicesEvent {
        return collectArchivedServices()
    }

    private suspend fun collectArchivedServices(): RetrievedArchivedServicesEvent {
        // Entries follow the declaration order of ServiceType, and types without archived content
        // are dropped before any metadata is looked up.
        val archivedServices = ServiceType.values()
                .filter { serviceManager.userDataManager.hasArchivedContent(it) }
                .map { serviceType ->
                    val nameRes = serviceManager.getServiceNameRes(serviceType)
                    // Without metadata, or when it gives no unit, the post unit plural is used.
                    val subtitleUnitRes = serviceManager.getServiceMetadata(serviceType)?.vaultArchivedServiceSubtitleUnitRes
                            ?: R.plurals.fragment_vault_archive_unit_post
                    val icon = serviceManager.getServiceMetadata(serviceType)?.roundIconRes ?: 0
                    // A missing component or data source counts as 0, and the Long count is
                    // narrowed to Int.
                    val activitiesCount = (serviceManager.getServiceComponent(serviceType)?.data?.getArchivedContentCount(null) ?: 0L).toInt()
                    ArchivedServiceModel(serviceType, nameRes, subtitleUnitRes, activitiesCount, icon, false)
                }
        return RetrievedArchivedServicesEvent(archivedServices)
    }
}
