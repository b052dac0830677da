package app.usecase

import android.content.SharedPreferences
import account.AccountManager
import app.interactor.UseCase
import app.riskstate.IdInsurancePrefs
import app.riskstate.RiskState
import com.dorlalin.core.entity.subscription.PreFilledInsuranceData

/**
 * Prefills the insurance form with what the user already gave: the name and email stored by the
 * insurance form, and else the email the onboarding stored ("email" in the same preferences).
 */
class PreFilledInsuranceUseCase(
    accountManager: AccountManager,
    private val insuranceEntitlementRepo: RiskState,
    private val insurancePreferences: IdInsurancePrefs,
    sharedPreferences: SharedPreferences
) : UseCase<PreFilledInsuranceData?, UseCase.None>() {

    override suspend fun run(params: None): PreFilledInsuranceData? {
        return PreFilledInsuranceData(
            email = insurancePreferences.idInsuranceEmail ?: insurancePreferences.riskPrefs.getString("email", null),
            firstName = insurancePreferences.idInsuranceFirstName,
            lastName = insurancePreferences.idInsuranceLastName,
        )
    }
}
