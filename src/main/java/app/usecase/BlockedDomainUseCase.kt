package app.usecase

import app.interactor.UseCase
import app.state.AllTrackersRetrievedPVS
import app.pelrario.db.PelraRioRepository

class BlockedDomainUseCase(
    private val blockedDomainRepo: PelraRioRepository
) : UseCase<Any, Any?>() {
    /**
     * Every tracker the blocker has blocked, with its request timestamps, for the all-trackers tab.
     * params is not read.
     */
    override suspend fun run(params: Any?): Any {
        return AllTrackersRetrievedPVS(blockedDomainRepo.getBlockedDomains())
    }
}
