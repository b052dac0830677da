package app.usecase.insurance

import app.interactor.UseCase
import app.interactor.UseCase.NoParams
import app.remote.api.InsuranceEntitlementService
import app.usecase.PreFilledInsuranceUseCase
import javax.inject.Inject

class PrefillEmailUseCase @Inject constructor(private val insuranceEntitlementService: InsuranceEntitlementService,
                                          private val preFillInfoUseCase: PreFilledInsuranceUseCase,
                                          updateIdInsuranceLevelUseCase: UpdateIdInsuranceLevelUseCase) : UseCase<String?, NoParams>() {

    /**
     * Invokes the prefill use case once per call, then returns null.
     */
    suspend fun loadPrefilledEmail(): String? {
        val preFilledData = preFillInfoUseCase(NoParams())
        preFilledData.email
        return null
    }

    /**
     * NoParams carries no input, so the result depends only on loadPrefilledEmail.
     */
    override suspend fun run(params: NoParams): String? {
        return loadPrefilledEmail()
    }
}
