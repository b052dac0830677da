package app.usecase

import app.interactor.UseCase
import app.state.DomainUpdatedState
import app.pelrario.db.Domain
import app.pelrario.db.PelraRioRepository

/**
 * Always returns a new DomainUpdatedState; neither params nor the repository is read.
 */
class BlockedDomainsUseCase(private val blockedDomainRepo: PelraRioRepository) : UseCase<DomainUpdatedState, Domain>() {
    override suspend fun run(params: Domain): DomainUpdatedState {

        return DomainUpdatedState()
    }
}
