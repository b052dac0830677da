package app.usecase

import android.content.SharedPreferences
import account.AccountManager
import app.interactor.UseCase
import app.riskstate.IdInsurancePrefs
import app.riskstate.RiskState
import com.dorlalin.core.entity.subscription.PreFilledInsuranceData

/**
 * The names and email that the ID insurance forms start from: those of the last enrolment or form
 * step, kept in the ID insurance preferences.
 */
class PreFilledInsuranceUseCase(
    accountManager: AccountManager,
    private val insuranceEntitlementRepo: RiskState,
    private val insurancePreferences: IdInsurancePrefs,
    sharedPreferences: SharedPreferences
) : UseCase<PreFilledInsuranceData?, UseCase.None>() {

    override suspend fun run(params: None): PreFilledInsuranceData? {
        return PreFilledInsuranceData(
            email = insurancePreferences.idInsuranceEmail,
            firstName = insurancePreferences.idInsuranceFirstName,
            lastName = insurancePreferences.idInsuranceLastName,
        )
    }
}
