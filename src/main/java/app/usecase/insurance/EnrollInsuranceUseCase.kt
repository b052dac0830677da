package app.usecase.insurance

import account.AccountManager
import app.interactor.UseCase
import app.remote.api.InsuranceEntitlementService
import app.riskstate.IdInsurancePrefs
import com.dorlalin.core.entity.Result
import com.dorlalin.core.entity.soltaVel.InsuranceEnrollmentForm
import java.io.IOException
import javax.inject.Inject

class EnrollInsuranceUseCase @Inject constructor(private val insuranceEntitlementService: InsuranceEntitlementService,
                                                 serviceAccountManager: AccountManager,
                                                 private val updateIdInsuranceLevelUseCase: UpdateIdInsuranceLevelUseCase,
                                                 private val idInsurancePreferences: IdInsurancePrefs) : UseCase<Result<Unit>, EnrollInsuranceUseCase.Params>() {
    data class Params(
        val firstName: String?,
        val lastName: String?,
        val email: String?
    )

    /**
     * Enrols the given names and email. An enrolment the service accepts is kept in the ID
     * insurance preferences and the entitlement level is refreshed; a refused one is a Failure with
     * the service's HTTP code, an unreachable service one with Int.MIN_VALUE.
     */
    override suspend fun run(params: Params): Result<Unit> {
        val form = InsuranceEnrollmentForm(params.firstName.orEmpty(), params.lastName.orEmpty(), params.email.orEmpty())
        return try {
            val response = insuranceEntitlementService.enroll(form)
            if (response.isSuccessful) {
                idInsurancePreferences.riskPrefs.edit()
                    .putString("id_insurance_first_name", params.firstName)
                    .putString("id_insurance_last_name", params.lastName)
                    .apply()
                idInsurancePreferences.setIdInsuranceEmail(params.email)
                updateIdInsuranceLevelUseCase.run(params.email)
                Result.Success(Unit, response.code())
            } else {
                Result.Failure(message = response.message(), code = response.code())
            }
        } catch (e: IOException) {
            Result.Failure(e, e.message, Int.MIN_VALUE)
        }
    }
}
