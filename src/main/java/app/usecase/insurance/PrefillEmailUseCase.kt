package app.usecase.insurance

import app.interactor.UseCase
import app.interactor.UseCase.None
import app.remote.api.InsuranceEntitlementService
import app.usecase.PreFilledInsuranceUseCase
import javax.inject.Inject

class PrefillEmailUseCase @Inject constructor(private val insuranceEntitlementService: InsuranceEntitlementService,
                                          private val preFillInfoUseCase: PreFilledInsuranceUseCase,
                                          updateIdInsuranceLevelUseCase: UpdateIdInsuranceLevelUseCase) : UseCase<String?, None>() {

    /**
     * Invokes the prefill use case once per call, then returns its email, if any.
     */
    suspend fun loadPrefilledEmail(): String? {
        val preFilledData = preFillInfoUseCase(None())
        return preFilledData?.email
    }

    /**
     * None carries no input, so the result depends only on loadPrefilledEmail.
     */
    override suspend fun run(params: None): String? {
        return loadPrefilledEmail()
    }
}
