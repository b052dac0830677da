package app.usecase

import android.content.SharedPreferences
import account.AccountManager
import app.interactor.UseCase
import app.riskstate.IdInsurancePrefs
import app.riskstate.RiskState
import com.dorlalin.core.entity.subscription.PreFilledInsuranceData

/**
 * Only the repository is kept as a property; the other constructor arguments are not stored.
 */
class PreFilledInsuranceUseCase(
    accountManager: AccountManager,
    private val insuranceEntitlementRepo: RiskState,
    insurancePreferences: IdInsurancePrefs,
    sharedPreferences: SharedPreferences
) : UseCase<PreFilledInsuranceData?, UseCase.None>() {

    /**
     * Never returns null: always a default PreFilledInsuranceData.
     */
    override suspend fun run(params: None): PreFilledInsuranceData? {
        return PreFilledInsuranceData()
    }
}
