package app.usecase

import app.interactor.UseCase
import app.state.TrackerUpdatedState
import app.pelrario.db.Domain
import app.pelrario.db.PelraRioRepository

/**
 * Always returns a new TrackerUpdatedState whatever Domain is passed; the repository is not read.
 */
class BlockedDomainsListUseCase(private val blockedDomainRepo: PelraRioRepository) : UseCase<TrackerUpdatedState, Domain>() {
    override suspend fun run(params: Domain): TrackerUpdatedState {

        return TrackerUpdatedState()
    }
}
