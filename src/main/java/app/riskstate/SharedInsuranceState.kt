/*
 * Exposes the stored insurance entitlement through RiskState, reading from securePrefs with fixed
 * defaults, and store writes a fetched entitlement under the keys the getters read. Until store
 * runs, getScore gives 25000, getLabel gives "$25,000", isEligible gives false and
 * getInsuranceStatus gives null.
 */
package app.riskstate

import android.content.SharedPreferences
import com.dorlalin.core.entity.soltaVel.InsuranceEntitlementStatus
import com.dorlalin.core.entity.soltaVel.InsuranceStatus

class SharedInsuranceState(
    private val securePrefs: SharedPreferences,
    idInsurancePreferences: IdInsurancePrefs
) : RiskState {
    override fun isEligible(): Boolean =
        securePrefs.getBoolean("is_grandfathered_in", false)

    override fun getLabel(): String =
        securePrefs.getString("insurance_level_price", null) ?: "$25,000"

    /**
     * Verified only at a stored level of exactly 1_000_000, so the 25000 default does not qualify.
     */
    override fun isVerified(): Boolean =
        getScore() == 1_000_000

    override fun getScore(): Int =
        securePrefs.getInt("insurance_level", 25000)

    override fun getInsuranceStatus(): InsuranceStatus? {
            val status = securePrefs.getString("insurance_status", null) ?: return null
            // A stored name that matches no entry maps to null rather than throwing.
            return InsuranceStatus.entries.firstOrNull { it.serverName == status }
    }

    /** Keeps a fetched entitlement under the names the getters read. */
    fun store(entitlement: InsuranceEntitlementStatus) = securePrefs.edit()
        .putString("insurance_status", entitlement.status.serverName).putInt("insurance_level", entitlement.level)
        .putBoolean("is_grandfathered_in", entitlement.isGrandFathered).apply()
}
