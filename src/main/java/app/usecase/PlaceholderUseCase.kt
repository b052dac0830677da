package app.usecase

import app.di3.ServiceManager
import app.identity.RetrievedScreenState
import app.interactor.UseCase

class PlaceholderUseCase(
    serviceManager: ServiceManager,
    preFillInfoUseCase: PreFilledInsuranceUseCase
) : UseCase<Any?, Any?>() {

    /**
     * Returns a new empty RetrievedScreenDataPvs on every call. params is not read.
     */
    override suspend fun run(params: Any?): Any? {


        return RetrievedScreenState.RetrievedScreenDataPVS()
    }
}
