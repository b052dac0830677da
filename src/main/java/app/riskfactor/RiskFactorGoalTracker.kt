/*
 * Tracks onboarding goal tasks, deciding for each task whether it is done and summing that into
 * progress per goal. isTaskCompleted checks live state for the breach email and ID insurance tasks
 * and reads a stored preference flag for every other task. updateCompletedGoalTask maps a risk
 * model task id to a task, works out completion from services, reports, the blocked domain count
 * or insurance availability, and stores the result with setGoalTaskCompleted. calculateGoalData
 * reads task state through isTaskCompleted, and updateGoalTasks refreshes every task in turn; both
 * suspend functions run on the IO dispatcher.
 */
package app.riskfactor

import app.alerts.AlertsPolicy
import app.chat.text.isEmail
import app.report.ReportRepository
import app.service.ServiceController
import app.pelrario.db.PelraRioRepository
import com.dorlalin.core.entity.soltaVel.InsuranceAvailability
import com.dorlalin.core.entity.onboarding.v2.GoalData
import com.dorlalin.core.entity.onboarding.v2.GoalName
import com.dorlalin.core.entity.onboarding.v2.GoalStatus
import com.dorlalin.core.entity.onboarding.v2.GoalTask
import com.dorlalin.core.entity.report.TimeFrame
import com.dorlalin.core.service.ServiceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RiskFactorGoalTracker(
    private val contentAccessManager: AlertsPolicy,
    private val prefs: RiskModelPreferences,
    private val blockedDomainRepository: PelraRioRepository,
    private val reportRepository : ReportRepository,
    private val userDataManager: ServiceController
) {

    fun isTaskCompleted(task: GoalTask): Boolean {
        return when (task) {
            GoalTask.CONNECT_DATA_BREACH_EMAIL -> {
                // Only the first account label is checked, so an email in a later label does not
                // count.
                val email: String? = userDataManager.accountLabelsList.firstOrNull()
                email != null && email.isEmail()
            }
            GoalTask.ACTIVATED_ID_INSURANCE -> {
                // Region eligibility alone is enough here, whether or not insurance is active.
                contentAccessManager.regionEligible ||
                    contentAccessManager.resolveInsuranceAvailability() == InsuranceAvailability.ACTIVE
            }

            else -> {
                // Tasks without a special case depend only on the flag stored under their
                // preference key.
                val prefKey = RiskModelPreferences.RiskPreferenceKeys.getGoalTaskKey(task)
                prefs.isRiskPrefEnabled(prefKey)
            }
        }
    }

    /**
     * Progress of one goal over its tasks, in declaration order. The ID insurance task counts only
     * where insurance is offered (US accounts). A goal with no tasks counts as completed.
     */
    suspend fun calculateGoalData(goalName: GoalName): GoalData = withContext(Dispatchers.IO) {
        // Outside the US the insurance task is dropped, so a goal with 3 tasks including it has a
        // total of 2 there.
        val goalTasks = GoalTask.values().filter {
            it.goal == goalName && (it != GoalTask.ACTIVATED_ID_INSURANCE || contentAccessManager.isUsRegion())
        }
        val completed = goalTasks.count { isTaskCompleted(it) }
        val status = when {
            // With no tasks, 0 >= 0 gives COMPLETED, while 0.0 / 0 is NaN and toInt() turns it
            // into 0 percent.
            completed >= goalTasks.size -> GoalStatus.COMPLETED
            completed > 0 -> GoalStatus.IN_PROGRESS
            else -> GoalStatus.NOT_STARTED
        }
        // The percentage is truncated: 2 of 3 tasks gives 66.
        val percent = (completed.toDouble() / goalTasks.size * 100).toInt()
        GoalData(goalName, status, percent, completed, goalTasks.size, goalTasks.size - completed)
    }

    suspend fun updateCompletedGoalTask(riskModelTaskId: String) = withContext(Dispatchers.IO) {
        // A service counts as connected when it is ready or its monthly report has scans
        val checkConnection: suspend (ServiceType) -> Boolean = { serviceType: ServiceType ->
            if (prefs.isServiceReady(serviceType)) {
                true
            } else  {
                val accounts = userDataManager.getAccountType(serviceType);

                val report = reportRepository.getTimeFrameReport(serviceType, TimeFrame.MONTH, null)
                report.scanCount > 0
            }
        }

        // Stays false only on paths that never set it; every matched id assigns it before the
        // write.
        var scannedLab = false
        val task = when (riskModelTaskId) {
            "connectBreachService" -> {
                // A ready breach service counts as done even without an email label, a wider test
                // than isTaskCompleted uses.
                scannedLab = if (prefs.isServiceReady(ServiceType.IXROLIX)) {
                    true
                } else {
                    val email: String? = userDataManager.accountLabelsList.firstOrNull()
                    email != null && email.isEmail()
                }
                GoalTask.CONNECT_DATA_BREACH_EMAIL
            }
            "riskConnectFacebook" -> {
                scannedLab = checkConnection(ServiceType.FACEBOOK)
                GoalTask.CONNECT_FACEBOOK
            }
            "riskConnectTwitter" -> {
                scannedLab = checkConnection(ServiceType.TWITTER)
                GoalTask.CONNECT_TWITTER
            }
            "riskConnectInstagram" -> {
                scannedLab = checkConnection(ServiceType.INSTAGRAM)
                GoalTask.CONNECT_INSTAGRAM
            }
            "riskConnectGoogle" -> {
                scannedLab = checkConnection(ServiceType.GOOGLE)
                GoalTask.CONNECT_GOOGLE
            }
            "riskConnectLinkedIn" -> {
                scannedLab = checkConnection(ServiceType.LINKEDIN)
                GoalTask.CONNECT_LINKEDIN
            }
            "riskIdTheftForm" -> {
                // Unlike isTaskCompleted, region eligibility is not considered, so only active
                // insurance stores true.
                scannedLab =
                    contentAccessManager.resolveInsuranceAvailability() == InsuranceAvailability.ACTIVE
                GoalTask.ACTIVATED_ID_INSURANCE
            }
            "riskBlockTrackerEnable" -> {
                // Any one of the ready service, at least one blocked domain or the task already
                // reading as completed is enough.
                scannedLab =
                    prefs.isServiceReady(ServiceType.TRACKERS) || blockedDomainRepository.getBlockedCount() > 0 || isTaskCompleted(GoalTask.CONNECT_BLOCK_TRACKERS)
                GoalTask.CONNECT_BLOCK_TRACKERS
            }
            else -> return@withContext
        }

        // Unknown ids have already returned from withContext, so no flag is written for them.
        prefs.setGoalTaskCompleted(task, scannedLab)
    }

    suspend fun updateGoalTasks() = withContext(Dispatchers.IO) {
        // Tasks run one after another, and any riskModelId not matched above is skipped without a
        // change.
        GoalTask.values().forEach { task ->
            updateCompletedGoalTask(task.riskModelId)
        }
    }
}
