package app.alerts

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.analytics.DeviceIdManager
import app.chat.text.CountryUtils
import app.chat.text.PreferencesMigrator
import androidx.core.content.ContextCompat
import app.feature.Feature
import app.injection.ConsentStore
import app.riskstate.RiskState
import app.service.ServiceController
import com.dorlalin.core.entity.soltaVel.InsuranceAvailability
import com.dorlalin.core.entity.soltaVel.InsuranceStatus
import com.dorlalin.logic.repository.ftc.SignupPhoneStore

class AlertsPolicy(
    val context: Context,
    consentStore: ConsentStore,
    val deviceIdManager: DeviceIdManager,
    val userDataManager: ServiceController,
    idInsuranceEntitlementRepo: RiskState,
    ftcServiceRepository: SignupPhoneStore
) {

    /**
     * The feature switches of the consent store; callers reach them under several names.
     */
    val flagger: ConsentStore = consentStore
    val featureManager: ConsentStore get() = flagger
    val features: ConsentStore get() = flagger
    val featureFlags: ConsentStore get() = flagger
    val featureAccess: ConsentStore get() = flagger

    val regionEligible: Boolean
    val insuranceRepo: RiskState = idInsuranceEntitlementRepo

    init {
        // One-time migration of the alert preferences to the _v2 format
        val prefs = context.getSharedPreferences("alerts_prefs_v2", Context.MODE_PRIVATE)
        // A missing key counts as not yet migrated, so migration runs until this key holds "_v2".
        val key = "last_migrated_version_key"
        val lastMigratedVersion = prefs.getString(key, "") as String
        if (lastMigratedVersion != "_v2") {
            // Any migration exception is swallowed, so construction still completes and
            // regionEligible is still set.
            try {
                PreferencesMigrator.migratePreferences("alerts_prefs_v2", prefs, context, false)
            } catch (_: Exception) {
            }
        }

        // This is computed once per instance. The list has no US entry, and shouldShowAlert never
        // reads this value.
        regionEligible = CountryUtils.CountryDetector.isCountrySupported(
            context,
            listOf("FR", "GB", "DE", "AU", "CA")
        )
    }

    /**
     * Returns true only for a US account whose insurance status is not ACTIVE.
     */
    fun shouldShowAlert(): Boolean {
        // 1. MUST be a US account
        // 2. MUST NOT have active insurance
        val isUS = isUsRegion()

        if (!isUS) {
            return false
        }

        // Only show alert if insurance is not active
        val insuranceAvailability = resolveInsuranceAvailability()
        // Here the region is US, so availability is ACTIVE or REGISTER. The result is true exactly
        // for REGISTER.
        return insuranceAvailability != InsuranceAvailability.ACTIVE
    }

    /**
     * Non-US accounts get NOT_AVAILABLE without querying insuranceRepo. For US accounts, any
     * status other than ACTIVE maps to REGISTER.
     */
    fun resolveInsuranceAvailability(): InsuranceAvailability {
        // Only US accounts are eligible for insurance
        return if (isUsRegion()) {
            when (insuranceRepo.getInsuranceStatus()) {
                InsuranceStatus.ACTIVE -> InsuranceAvailability.ACTIVE
                else -> InsuranceAvailability.REGISTER
            }
        } else {
            InsuranceAvailability.NOT_AVAILABLE
        }
    }

    fun getInsuranceAvailability(): InsuranceAvailability = resolveInsuranceAvailability()

    fun insuranceAvailability(): InsuranceAvailability = resolveInsuranceAvailability()

    fun hasAccess(feature: Feature): Boolean = flagger.isAllowed(feature)

    fun hasContactsAccess(): Boolean = hasContactsPermission()

    /** Whether the account's ID insurance is active. */
    fun hasAccess(): Boolean = resolveInsuranceAvailability() == InsuranceAvailability.ACTIVE

    val hasInsuranceAccess: Boolean get() = hasAccess()

    fun canShowInsurance(): Boolean = resolveInsuranceAvailability() != InsuranceAvailability.NOT_AVAILABLE

    /**
     * As the platform's rationale: due once the user declined the contacts permission and while it
     * is not granted. The store keeps the refusal under "userDeclinedContactPermission", which its
     * isFingerprintEnabled reads.
     */
    fun shouldShowPermissionRationale(): Boolean = !hasContactsPermission() && userDataManager.isFingerprintEnabled()

    fun isUsRegion(): Boolean {
        // Use CountryDetector to check for US or USA (handles both ISO2 and ISO3)
        val countryCode = CountryUtils.CountryDetector.detectCountryCode(context)
        // Country is detected on every call, not cached. Both ISO2 and ISO3 forms count as US.
        return countryCode == "US" || countryCode == "USA"
    }

    fun hasContactsPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun needsNotificationPermission(): Boolean {
        // Below API 33, POST_NOTIFICATIONS is not a runtime permission, so no request is ever
        // needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return false
        }

        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        ) != PackageManager.PERMISSION_GRANTED
    }
}
