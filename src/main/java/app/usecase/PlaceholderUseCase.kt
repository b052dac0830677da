package app.usecase

import app.di3.ServiceManager
import app.identity.RetrievedScreenState
import app.interactor.UseCase

class PlaceholderUseCase(
    serviceManager: ServiceManager,
    private val preFillInfoUseCase: PreFilledInsuranceUseCase
) : UseCase<Any?, Any?>() {

    /**
     * The insured user's full name and email, as the insurance form stored them. params is not read.
     */
    override suspend fun run(params: Any?): Any? {
        val data = preFillInfoUseCase.run(None())
        val fullName = listOfNotNull(data?.firstName, data?.lastName).joinToString(" ")
        return RetrievedScreenState.RetrievedScreenDataPVS(fullName, data?.email)
    }
}
