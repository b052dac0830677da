package app.usecase

import app.interactor.UseCase
import app.state.DomainUpdatedState
import app.pelrario.db.Domain
import app.pelrario.db.PelraRioRepository

/**
 * Stores the toggled tracker's blocked state and answers that the update is done.
 */
class BlockedDomainsUseCase(private val blockedDomainRepo: PelraRioRepository) : UseCase<DomainUpdatedState, Domain>() {
    override suspend fun run(params: Domain): DomainUpdatedState {
        blockedDomainRepo.updateBlockedDomain(params)

        return DomainUpdatedState()
    }
}
