package app.usecase

import app.interactor.UseCase
import app.state.RecentlyDetectedRetrievedPVS
import app.pelrario.db.PelraRioRepository
import trackers.RecentlyDetectedTrackersModel

class GetBlockedDomainsUseCase constructor(private val blockedDomainRepo: PelraRioRepository) : UseCase<Any?, UseCase.None>() {
    /**
     * Every call yields a RecentlyDetectedRetrievedPVS that wraps
     * an empty RecentlyDetectedTrackersModel().
     */
    override suspend fun run(params: UseCase.None): Any? {
        return RecentlyDetectedRetrievedPVS(
            RecentlyDetectedTrackersModel()
        )
    }
}
