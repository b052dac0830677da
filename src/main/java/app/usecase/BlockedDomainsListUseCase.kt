package app.usecase

import app.interactor.UseCase
import app.state.TrackerUpdatedState
import app.pelrario.db.Domain
import app.pelrario.db.PelraRioRepository

/**
 * Stores the toggled tracker's blocked state and answers that the update is done.
 */
class BlockedDomainsListUseCase(private val blockedDomainRepo: PelraRioRepository) : UseCase<TrackerUpdatedState, Domain>() {
    override suspend fun run(params: Domain): TrackerUpdatedState {
        blockedDomainRepo.updateBlockedDomain(params)

        return TrackerUpdatedState()
    }
}
