package app.usecase

import android.content.SharedPreferences
import account.AccountManager
import app.interactor.UseCase
import app.riskstate.IdInsurancePrefs
import app.riskstate.RiskState
import com.dorlalin.core.entity.subscription.PreFilledInsuranceData
import com.dorlalin.core.service.ServiceType

/**
 * Prefills the insurance form with what the user already gave: the name and email stored by the
 * insurance form, and else the email of the IxroLix account.
 */
class PreFilledInsuranceUseCase(
    private val accountManager: AccountManager,
    private val insuranceEntitlementRepo: RiskState,
    private val insurancePreferences: IdInsurancePrefs,
    sharedPreferences: SharedPreferences
) : UseCase<PreFilledInsuranceData?, UseCase.None>() {

    override suspend fun run(params: None): PreFilledInsuranceData? {
        return PreFilledInsuranceData(
            email = insurancePreferences.idInsuranceEmail ?: accountManager.getAccount(ServiceType.IXROLIX)?.username,
            firstName = insurancePreferences.idInsuranceFirstName,
            lastName = insurancePreferences.idInsuranceLastName,
        )
    }
}
