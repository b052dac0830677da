/*
 * Reads and writes risk-onboarding answers, card selections and goal flags in two
 * SharedPreferences stores, and combines some of these flags with live service state to decide
 * whether onboarding goals are met. Answers, selections and goal-task flags go to the risk store,
 * while skipped and seen markers go to the onboarding store. A reader must therefore use the same
 * store as its writer. The two suspend goal checks query ServiceManager, an insurance use case and
 * ReportRepository.
 */
package app.riskfactor

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.alerts.AlertsPolicy
import app.chat.text.PreferencesOpener
import app.di3.ServiceManager
import app.report.ReportRepository
import app.usecase.insurance.ConnectedServiceUseCase
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.form.CheckboxItem
import com.dorlalin.core.entity.form.InputItem
import com.dorlalin.core.entity.soltaVel.InsuranceEntitlementStatus
import com.dorlalin.core.entity.soltaVel.InsuranceStatus
import com.dorlalin.core.entity.onboarding.v2.GoalTask
import com.dorlalin.core.entity.report.ResolveReport
import com.dorlalin.core.entity.report.TimeFrame
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.entity.service.ServiceConnectionState
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.interactor.execute

/**
 * Wrapper for reading/writing RiskModel-related preferences.
 */
class RiskModelPreferences(
    context: Context,
    private val serviceManager: ServiceManager,
    private val autoConnectInsuranceServiceUseCase: ConnectedServiceUseCase,
    private val reportRepository: ReportRepository,
    private val contentAccessManager: AlertsPolicy
) {

    /**
     * Opened unencrypted. It holds raw item ids written by saveCheckbox and saveInput next to the
     * fixed keys, so those ids must not collide with them.
     */
    internal val riskPrefs: SharedPreferences =
        PreferencesOpener.openPreferences(context, "onboarding_risk_prefs_v2", isEncrypted = false)

    private val onboardingPrefs: SharedPreferences =
        PreferencesOpener.openPreferences(context, "onboarding_prefs_v2", isEncrypted = false)

    /**
     * A missing email reads as an empty string, not null. The selection key matches
     * setSelectionValue, e.g. setSelectionValue("riskProfession", x) writes
     * riskProfession_selection_value.
     */
    fun getEmail(): String = riskPrefs.getString("email", null).orEmpty()
    fun getRiskProfessionSelection(): String? =
        riskPrefs.getString("riskProfession_selection_value", null)

    /**
     * Unwritten ids read as false, so an unknown card counts as unselected.
     */
    fun isCardSelected(id: String): Boolean =
        riskPrefs.getBoolean("card_selection_$id", false)

    fun setCardSelected(id: String, selected: Boolean) {
        riskPrefs.edit { putBoolean("card_selection_$id", selected) }
    }

    /**
     * Reads the given key with a _finish_later suffix, e.g.
     * riskGoalProtectCompletedId_finish_later, defaulting to false.
     */
    fun isFinishLater(completedKeyRaw: String): Boolean {
        val attemptKey = "${completedKeyRaw}_finish_later"
        return riskPrefs.getBoolean(attemptKey, false)
    }

    fun isRiskPrefEnabled(key: String): Boolean = riskPrefs.getBoolean(key, false)
    fun getRiskFlag(key: String): Boolean = riskPrefs.getBoolean(key, false)
    fun setSelectionValue(riskId: String, selectionId: String) {
        riskPrefs.edit { putString("${riskId}_selection_value", selectionId) }
    }

    fun setGoalTaskCompleted(goalTask: GoalTask, completed: Boolean) {
        riskPrefs.edit { putBoolean(RiskPreferenceKeys.getGoalTaskKey(goalTask), completed) }
    }

    /**
     * Goes to the onboarding store, and isSkipped builds the same key, so a round trip needs
     * matching ids.
     */
    fun setSkipped(riskId: String, skipped: Boolean) {
        onboardingPrefs.edit { putBoolean("${riskId}_skipped", skipped) }
    }

    fun isSkipped(phaseId: String): Boolean = onboardingPrefs.getBoolean("${phaseId}_skipped", false)

    fun isInstagramEnabled(): Boolean {
        return getRiskFlag("socialMediaInstagram")
    }

    /**
     * True only if all four flags are set and each service is ready. The all call stops at the
     * first failing platform.
     */
    fun areSocialMediaConnected(): Boolean {
        val checks = listOf(
            "socialMediaTwitter" to ServiceType.TWITTER,
            "socialMediaFacebook" to ServiceType.FACEBOOK,
            "socialMediaLinkedIn" to ServiceType.LINKEDIN,
            "socialMediaInstagram" to ServiceType.INSTAGRAM
        )
        return checks.all { (key, serviceType) ->
            isRiskPrefEnabled(key) && isServiceReady(serviceType)
        }
    }

    /**
     * GOOGLE and TRACKERS only need to be linked, while every other type needs the CONNECTED
     * state.
     */
    fun isServiceReady(serviceType: ServiceType): Boolean = when (serviceType) {
        ServiceType.GOOGLE, ServiceType.TRACKERS -> {
            serviceManager.isServiceLinked(serviceType)
        }
        else -> {
            serviceManager.getConnectionState(serviceType) == ServiceConnectionState.CONNECTED
        }
    }

    /**
     * A null answer removes the key, so later reads fall back to the default.
     */
    fun setBreachesNotFoundAnswer(answer: String?) {
        riskPrefs.edit {
            if (answer == null) {
                remove(RiskPreferenceKeys.getBreachesNotFoundAnswerKey())
            } else {
                putString(RiskPreferenceKeys.getBreachesNotFoundAnswerKey(), answer)
            }
        }
    }

    /**
     * All three checks must pass, and a null status fails the ACTIVE check.
     */
    suspend fun didCompleteDataProtectionGoal(): Boolean {
        // The use case runs on every call, before the checks below, even when ixrolix is not
        // connected.
        val status: InsuranceEntitlementStatus? = autoConnectInsuranceServiceUseCase.execute(
            ConnectedServiceUseCase.ConnectedServiceParams(ConnectedServiceFromView.RISK_ONBOARDING)
        )

        return serviceManager.getConnectionState(ServiceType.IXROLIX) == ServiceConnectionState.CONNECTED &&
            contentAccessManager.isUsRegion() &&
            status?.status == InsuranceStatus.ACTIVE
    }

    /**
     * Returns false without a report request unless both services are ready. Otherwise it reads
     * the month's GOOGLE report on the IO dispatcher: successCount 0 gives false, and 3 gives
     * true.
     */
    suspend fun performedResolveOnService(): Boolean {
        if (!isServiceReady(ServiceType.TRACKERS) || !isServiceReady(ServiceType.GOOGLE)) return false
        val accountType: AccountType = serviceManager.getPreferredAccountType(
            ServiceType.GOOGLE,
            AccountType.PERSONAL
        )
        val histData: ResolveReport = withContext(Dispatchers.IO) {
            reportRepository.getOperationReport(
                ServiceType.GOOGLE,
                TimeFrame.MONTH,
                null
            )
        }
        return histData.successCount > 0
    }

    fun saveCheckbox(checkboxItem: CheckboxItem) {
        riskPrefs.edit { putBoolean(checkboxItem.id, checkboxItem.checked) }
    }

    fun saveInput(inputItem: InputItem) {
        riskPrefs.edit { putString(inputItem.id, inputItem.text) }
    }

    /**
     * Both goal checks test the same three finish-later flags, so setting any one of them turns
     * off both goals.
     */
    fun isOnlineReputationGoalActive(): Boolean =
        isCardSelected("goalManageOnlineReputation") && !isFinishLater("riskGoalProtectCompletedId") && !isFinishLater("riskGoalTrackerCompletedId") && !isFinishLater("riskGoalOnlineReputationCompletedId")

    fun isOnlineTrackingGoalActive(): Boolean =
        isCardSelected("goalOnlineTracking") && !isFinishLater("riskGoalProtectCompletedId") && !isFinishLater("riskGoalOnlineReputationCompletedId") && !isFinishLater("riskGoalTrackerCompletedId")

    fun isSeen(phaseId: String): Boolean = onboardingPrefs.getBoolean("${phaseId}_seen", false)

    fun markSeen(riskId: String) {
        onboardingPrefs.edit { putBoolean("${riskId}_seen", true) }
    }

    /**
     * Goal task keys join the task and goal types, e.g. A and B give goalTask_A_B_completed.
     */
    object RiskPreferenceKeys {
        fun getGoalTaskKey(goalTask: GoalTask): String {
            return "goalTask_${goalTask.type}_${goalTask.goal.type}_completed"
        }

        fun getBreachesNotFoundAnswerKey(): String {
            return "breachesNotFound_answer_key"
        }
    }
}
