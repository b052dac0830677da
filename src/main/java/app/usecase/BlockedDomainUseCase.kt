package app.usecase

import app.interactor.UseCase
import app.state.AllTrackersRetrievedPVS
import app.pelrario.db.PelraRioRepository

class BlockedDomainUseCase(
    private val blockedDomainRepo: PelraRioRepository
) : UseCase<Any, Any?>() {
    /**
     * Returns a new AllTrackersRetrievedPVS on every call, never null. params is not read.
     */
    override suspend fun run(params: Any?): Any {
        return AllTrackersRetrievedPVS()
    }
}
