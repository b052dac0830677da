package app.usecase.insurance

import account.AccountManager
import app.interactor.UseCase
import app.remote.api.InsuranceEntitlementService
import app.riskstate.IdInsurancePrefs
import com.dorlalin.core.entity.Result
import javax.inject.Inject

class EnrollInsuranceUseCase @Inject constructor(private val insuranceEntitlementService: InsuranceEntitlementService,
                                                 serviceAccountManager: AccountManager,
                                                 updateIdInsuranceLevelUseCase: UpdateIdInsuranceLevelUseCase,
                                                 idInsurancePreferences: IdInsurancePrefs) : UseCase<Result<Unit>, EnrollInsuranceUseCase.Params>() {
    /**
     * All three fields are nullable, and run does not inspect them.
     */
    data class Params(
        val firstName: String?,
        val lastName: String?,
        val email: String?
    )

    /**
     * Every call yields Result.Failure, whatever names and email are given.
     */
    override suspend fun run(params: Params): Result<Unit> {
        return Result.Failure()
    }
}
