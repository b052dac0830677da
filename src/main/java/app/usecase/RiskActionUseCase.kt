/*
 * Decides what the app does when the user acts on a risk-flow card identified by its model id,
 * with side effects on preferences, connected accounts and analytics along the way. run first
 * clears the card's skipped flag, then evaluates one when branch. Returning branches give a
 * navigation or toggle action, while every other id, including unknown ones, ends in Ignore.
 * Connect ids choose the login or scan screen by whether the service is ready in preferences.
 * RiskAction is also the result type of FinishLaterUseCase.
 */
package app.usecase

import app.alerts.AlertsPolicy
import app.analytics2.AnalyticsTracker
import app.chat.text.isEmail
import app.di3.ServiceManager
import app.interactor.UseCase
import app.riskfactor.RiskModelPreferences
import app.allevex.dao.AlleVexService
import com.dorlalin.core.entity.analytics.ConnectedServiceFromView
import com.dorlalin.core.entity.soltaVel.InsuranceAvailability
import com.dorlalin.core.entity.item.RiskFactorFlowType
import com.dorlalin.core.entity.service.AccountType
import com.dorlalin.core.service.ServiceType

class RiskActionUseCase(
    private val preferences: RiskModelPreferences,
    private val contentAccessManager: AlertsPolicy,
    private val alleVexService: AlleVexService,
    private val analyticsManager: AnalyticsTracker,
    private val serviceManager: ServiceManager
) : UseCase<RiskActionUseCase.RiskAction?, RiskActionUseCase.Args>() {
    data class Args(
        val riskModelId: String,
        val isInsuranceFormValid: Boolean,
        val riskFactorFlowType: RiskFactorFlowType,
        val clickSource: String
    )

    /**
     * The singleton objects are plain commands; the two data classes carry the service type the
     * screen opens for.
     */
    sealed class RiskAction {
        object ActivateWifiProtection : RiskAction()
        object EnableTrackerBlocking : RiskAction()
        object ShowBreachNotifications : RiskAction()
        object Ignore : RiskAction()
        object OpenInsuranceForm : RiskAction()
        object DisableTrackerBlocking : RiskAction()
        object FinishLater : RiskAction()
        object ShowRiskDetails : RiskAction()
        data class ShowScanScreen(val serviceType: ServiceType) : RiskAction()
        data class ShowLoginScreen(val serviceType: ServiceType) : RiskAction()
    }

    override suspend fun run(input: Args): RiskAction? {
        // Destructuring takes the first two components by position, so the insurance form flag
        // arrives as isInsurancePageFilled.
        val (riskModelId, isInsurancePageFilled) = input
        // Done before any branch, so even ids that match nothing are marked not skipped.
        preferences.setSkipped(riskModelId, false)
        // Conditions are checked top down and the first true one wins, so for each connect id the
        // ready check alone picks login or scan.
        when {
            riskModelId == "riskScanningIxroLix" -> {
            }
            riskModelId == "breachesNotFound" -> {
                preferences.setBreachesNotFoundAnswer("yes")
            }
            riskModelId == "riskIdTheftForm" -> {
                // With ACTIVE insurance this falls through to Ignore; otherwise a valid form opens
                // it and an invalid one returns null, which differs from Ignore.
                when (contentAccessManager.resolveInsuranceAvailability()) {
                    InsuranceAvailability.ACTIVE -> {
                    }
                    else -> {
                        return if (isInsurancePageFilled) RiskAction.OpenInsuranceForm else null
                    }
                }
            }
            riskModelId == "breachNotifications" -> {
                return RiskAction.ShowBreachNotifications
            }
            // A ready TRACKERS service enables blocking and one that is not ready disables it.
            riskModelId == "riskBlockTrackerEnable" && preferences.isServiceReady(ServiceType.TRACKERS) -> {
                return RiskAction.EnableTrackerBlocking
            }
            riskModelId == "riskBlockTrackerEnable" && !preferences.isServiceReady(ServiceType.TRACKERS) -> {
                return RiskAction.DisableTrackerBlocking
            }
            riskModelId == "riskConnectGoogle" && !preferences.isServiceReady(ServiceType.GOOGLE) -> {
                return RiskAction.ShowLoginScreen(ServiceType.GOOGLE)
            }
            riskModelId == "riskConnectGoogle" && preferences.isServiceReady(ServiceType.GOOGLE) -> {
                return RiskAction.ShowScanScreen(ServiceType.GOOGLE)
            }
            riskModelId == "riskConnectGoogle" && preferences.isServiceReady(ServiceType.GOOGLE) -> {
                return RiskAction.ShowScanScreen(ServiceType.GOOGLE)
            }
            riskModelId == "riskConnectTwitter" && !preferences.isServiceReady(ServiceType.TWITTER) -> {
                return RiskAction.ShowLoginScreen(ServiceType.TWITTER)
            }
            riskModelId == "riskConnectTwitter" && preferences.isServiceReady(ServiceType.TWITTER) -> {
                return RiskAction.ShowScanScreen(ServiceType.TWITTER)
            }
            riskModelId == "riskConnectTwitter" && preferences.isServiceReady(ServiceType.TWITTER) -> {
                return RiskAction.ShowScanScreen(ServiceType.TWITTER)
            }
            // Whether or not the account is enabled, this id ends in Ignore, since no later branch
            // matches it.
            riskModelId == "riskTwitterScan" && ServiceManager.isAccountEnabled(serviceManager, ServiceType.TWITTER) -> {
            }
            // Runs only when the stored email passes isEmail. The personal IXROLIX account is
            // added only if the service is not yet linked. The email is stored and the connect
            // flow end is tracked with the email count every time.
            riskModelId == "connectBreachService" -> {
                val type = ServiceType.IXROLIX
                val email = preferences.getEmail()
                val accountType = AccountType.PERSONAL
                if (email.isEmail()) {
                    if (!serviceManager.isServiceLinked(type)) {
                        // The close event is tracked before the account is added.
                        analyticsManager.trackServiceClose(type)
                        serviceManager.addConnectedAccount(type, accountType)
                        // All data is cleared only when the last sync time is -1.
                        if (serviceManager.getLastSyncTime() == -1L){
                            serviceManager.clearAllData()
                        }
                    }
                    serviceManager.storeLoginEmail(type, email, accountType)
                    analyticsManager.trackServiceConnectFlowEnd(
                        type.type,
                        ConnectedServiceFromView.RISK_ONBOARDING,
                        serviceManager.getEmails(type, accountType).size,
                        null
                    )
                }
            }
            riskModelId == "riskHowCanJumboHelp" ||
            riskModelId == "riskBreachesSummary" ||
            riskModelId == "valleBexSummary" -> {
            }
            // Goals are listed in a fixed order, e.g. protect and tracking selected give
            // ["protectPersonalData", "stopAdTracking"]; with none selected an empty array is
            // still tracked.
            riskModelId == "riskGoalSelectionId" -> {
                val newArgs = ArrayList<String>()
                if (preferences.isCardSelected("goalProtectData"))
                    newArgs.add("protectPersonalData")
                if (preferences.isCardSelected("goalManageOnlineReputation"))
                    newArgs.add("controlOnlineReputation")
                if (preferences.isCardSelected("goalOnlineTracking"))
                    newArgs.add("stopAdTracking")
                analyticsManager.trackList(
                    sender = null,
                    name = "userGoals",
                    args = newArgs.toTypedArray()
                )
            }
            riskModelId == "riskGoalTrackerCompletedId" ||
            riskModelId == "riskGoalProtectCompletedId" ||
            riskModelId == "riskGoalOnlineReputationCompletedId" -> {
                // Resets the finish-later flag that FinishLaterUseCase sets to true for the same
                // id.
                preferences.riskPrefs.edit().putBoolean("${riskModelId}_finish_later", false).apply()
            }
            riskModelId == "riskConnectFacebook" && !preferences.isServiceReady(ServiceType.FACEBOOK) -> {
                return RiskAction.ShowLoginScreen(ServiceType.FACEBOOK)
            }
            riskModelId == "riskConnectFacebook" && preferences.isServiceReady(ServiceType.FACEBOOK) -> {
                return RiskAction.ShowScanScreen(ServiceType.FACEBOOK)
            }
            riskModelId == "riskConnectInstagram" && !preferences.isServiceReady(ServiceType.INSTAGRAM) -> {
                return RiskAction.ShowLoginScreen(ServiceType.INSTAGRAM)
            }
            riskModelId == "riskConnectInstagram" && preferences.isServiceReady(ServiceType.INSTAGRAM) -> {
                return RiskAction.ShowScanScreen(ServiceType.INSTAGRAM)
            }
            riskModelId == "riskConnectLinkedIn" && !preferences.isServiceReady(ServiceType.LINKEDIN) -> {
                return RiskAction.ShowLoginScreen(ServiceType.LINKEDIN)
            }
            riskModelId == "riskConnectLinkedIn" && preferences.isServiceReady(ServiceType.LINKEDIN) -> {
                return RiskAction.ShowScanScreen(ServiceType.LINKEDIN)
            }
            riskModelId == "riskActivateAlleVex" -> {
                // Either a missing connection or a missing background location permission asks for
                // activation; with both in place the result is Ignore.
                if (!alleVexService.isAlleVexConnected() || !alleVexService.hasBackgroundLocationPermission()) {
                    return RiskAction.ActivateWifiProtection
                }
            }
            riskModelId == "riskBreachesTimeLine" -> {
            }
            riskModelId == "riskValleBexTimeline" -> {
            }
        }
        // Reached by every branch that does not return, and by ids no branch matches.
        return RiskAction.Ignore
    }
}
