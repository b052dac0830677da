/*
 * Maps the key of the current risk-assessment screen to the key of the screen after it, and
 * returns null for any key it does not list. Most keys map to a fixed next screen. The breach
 * steps ask the breaches use case again, using the email stored in prefs, and choose the next
 * screen from which breach lists are non-empty. Other steps branch on skip flags or on the stored
 * profession choice in coordinator.prefs. Where a section or goal ends, the choice goes to
 * coordinator.resolveNextScreen with a RiskFactorKind, or to resolveGoalScreen with a GoalName,
 * and flowType and serviceType are passed through unchanged.
 */
package app.riskfactor

import com.dorlalin.core.entity.item.RiskFactorFlowType
import app.tornerel.BreachesRiskUseCase
import com.dorlalin.core.entity.onboarding.v2.GoalName
import com.dorlalin.core.service.ServiceType

// Returns the id of the risk screen that follows the given one, or null when there is none.
internal suspend fun riskModelIdAfter(
    flowKey: String,
    coordinator: RiskFactorCoordinator,
    flowType: RiskFactorFlowType,
    serviceType: ServiceType?
): String? {
    // flowKey is matched by exact string equality, so an unlisted or misspelt key reaches the else
    // branch and yields null.
    return when (flowKey) {
        "riskScanningIxroLix" -> {
            // Nothing is cached between steps, so each branching breach step below makes its own
            // use-case call with the email read from prefs.
            val breachesModel = coordinator.breachesRiskModelUseCase(BreachesRiskUseCase.Params(coordinator.prefs.getEmail()))
            when {
                // With no breaches and no valleBexInfo the next screen is breachesNotFound. If any
                // breaches exist, riskBreachesSummary follows whatever valleBexInfo holds.
                breachesModel.breaches.isEmpty() && breachesModel.valleBexInfo == null -> "breachesNotFound"
                // valleBexSummary is reached only when the breach list is empty but valleBexInfo
                // is present.
                breachesModel.breaches.isEmpty() && breachesModel.valleBexInfo != null -> "valleBexSummary"
                else -> "riskBreachesSummary"
            }
        }

        "breachesBeenHacked" -> "whatIsADataLeak"
        "whatIsADataLeak" -> "connectBreachService"
        "breachesFound" -> "emailBreached"
        "emailBreached" -> {
            // The per-category screens form a chain: phone, then address, then accounts, then
            // breachNotifications. Each step skips any category whose list is empty.
            val breachesModel = coordinator.breachesRiskModelUseCase(BreachesRiskUseCase.Params(coordinator.prefs.getEmail()))
            when {
                // For example, with no phone breaches and some address breaches the next screen is
                // addressCompromised. If webAccounts is also empty, that screen then leads to
                // breachNotifications.
                breachesModel.phoneBreaches.isNotEmpty() -> "phoneBreached"
                breachesModel.addressBreaches.isNotEmpty() -> "addressCompromised"
                breachesModel.webAccounts.isNotEmpty() -> "accountsBreached"
                else -> "breachNotifications"
            }
        }

        "phoneBreached" -> {
            // Only the later categories are checked here, so the chain never goes back to an
            // earlier category screen.
            val breachesModel = coordinator.breachesRiskModelUseCase(BreachesRiskUseCase.Params(coordinator.prefs.getEmail()))
            when {
                breachesModel.addressBreaches.isNotEmpty() -> "addressCompromised"
                breachesModel.webAccounts.isNotEmpty() -> "accountsBreached"
                else -> "breachNotifications"
            }
        }

        "addressCompromised" -> {
            // This is the last category check: accounts if any exist, otherwise notifications.
            val breachesModel = coordinator.breachesRiskModelUseCase(BreachesRiskUseCase.Params(coordinator.prefs.getEmail()))
            if (breachesModel.webAccounts.isNotEmpty()) "accountsBreached" else "breachNotifications"
        }

        "accountsBreached" -> "breachNotifications"
        "riskBreachesSummary" -> "accountsBreached"
        "riskBreachesTimeLine" -> "accountsBreached"
        "riskValleBexTimeline" -> "accountsBreached"
        "valleBexSummary" -> "accountsBreached"
        "riskActivateIDTheftService" -> {
            // A skip saved under this screen's own key ends the insurance section through
            // resolveNextScreen, and the form is never shown.
            if (coordinator.prefs.isSkipped("riskActivateIDTheftService")) {
                coordinator.resolveNextScreen(RiskFactorCoordinator.RiskFactorKind.INSURANCE, flowType, serviceType)
            } else {
                "riskIdTheftForm"
            }
        }

        "riskIdTheftForm" -> {
            // Both the skip path and riskCompletedIdInsurance go on with the INSURANCE kind; the
            // completed screen is just shown first.
            if (coordinator.prefs.isSkipped("riskIdTheftForm")) {
                coordinator.resolveNextScreen(RiskFactorCoordinator.RiskFactorKind.INSURANCE, flowType, serviceType)
            } else {
                "riskCompletedIdInsurance"
            }
        }

        "riskIdTheft" -> "riskActivateIDTheftService"
        "riskGoalOnlineReputationCompletedId" -> coordinator.resolveGoalScreen(GoalName.ONLINE_REPUTATION, flowType)
        "riskProfession" -> {
            // The skip check comes first, so a skipped profession screen ends the
            // online-reputation goal even when a selection is stored.
            when {
                coordinator.prefs.isSkipped("riskProfession") -> coordinator.resolveGoalScreen(GoalName.ONLINE_REPUTATION, flowType)
                // Student or retired goes straight to riskSocialMedia. Any other selection, null
                // included, goes through riskCareer and then riskReputation to the same screen.
                coordinator.prefs.getRiskProfessionSelection() == "riskStudent" || coordinator.prefs.getRiskProfessionSelection() == "riskRetired" -> "riskSocialMedia"
                else -> "riskCareer"
            }
        }

        "riskReputation" -> "riskSocialMedia"
        "riskCareer" -> "riskReputation"
        "riskEmployer" -> coordinator.resolveNextScreen(RiskFactorCoordinator.RiskFactorKind.SOCIAL_MEDIA, flowType, serviceType)
        "riskPersonalInfo" -> {
            // This is the same student-or-retired test as for riskProfession. Both riskNoJobSearch
            // and riskEmployer then go on with the SOCIAL_MEDIA kind.
            if (coordinator.prefs.getRiskProfessionSelection() == "riskStudent" || coordinator.prefs.getRiskProfessionSelection() == "riskRetired") {
                "riskNoJobSearch"
            } else {
                "riskEmployer"
            }
        }

        "riskSocialMedia" -> {
            // Skipping social media closes the online-reputation goal and leaves out
            // riskPersonalInfo.
            if (coordinator.prefs.isSkipped("riskSocialMedia")) {
                coordinator.resolveGoalScreen(GoalName.ONLINE_REPUTATION, flowType)
            } else {
                "riskPersonalInfo"
            }
        }

        "riskNoJobSearch" -> coordinator.resolveNextScreen(RiskFactorCoordinator.RiskFactorKind.SOCIAL_MEDIA, flowType, serviceType)
        "riskConnectFacebook" -> coordinator.resolveNextScreen(RiskFactorCoordinator.RiskFactorKind.SOCIAL_MEDIA_FACEBOOK, flowType, serviceType)
        "riskConnectLinkedIn" -> coordinator.resolveNextScreen(RiskFactorCoordinator.RiskFactorKind.SOCIAL_MEDIA_LINKEDIN, flowType, serviceType)
        "riskConnectTwitter" -> coordinator.resolveNextScreen(RiskFactorCoordinator.RiskFactorKind.SOCIAL_MEDIA_TWITTER, flowType, serviceType)
        "riskConnectInstagram" -> coordinator.resolveNextScreen(RiskFactorCoordinator.RiskFactorKind.SOCIAL_MEDIA_INSTAGRAM, flowType, serviceType)
        "riskGoalProtectCompletedId" -> coordinator.resolveGoalScreen(GoalName.DATA_PROTECTION, flowType)
        "riskBlockTrackerSeenAds" -> {
            // Skipping leads to the same BLOCK_TRACKERS continuation that riskBlockTrackerEnable
            // reaches, without showing the two screens in between.
            if (coordinator.prefs.isSkipped("riskBlockTrackerSeenAds")) {
                coordinator.resolveNextScreen(RiskFactorCoordinator.RiskFactorKind.BLOCK_TRACKERS, flowType, serviceType)
            } else {
                "riskBlockTrackerYourImagination"
            }
        }

        "riskBlockTrackerYourImagination" -> "riskBlockTrackerEnable"
        "riskBlockTrackerEnable" -> coordinator.resolveNextScreen(RiskFactorCoordinator.RiskFactorKind.BLOCK_TRACKERS, flowType, serviceType)
        "riskGoalTrackerCompletedId" -> coordinator.resolveGoalScreen(GoalName.ONLINE_TRACKING, flowType)
        "riskConnectGoogle" -> coordinator.resolveNextScreen(RiskFactorCoordinator.RiskFactorKind.GOOGLE, flowType, serviceType)
        "riskGoogleHowYouUse" -> {
            // Without a skip, the path is riskGoogleAnswerBased, then riskGoogleSavesAllData, then
            // riskConnectGoogle, which ends with the GOOGLE kind. A skip resolves that kind at
            // once.
            if (coordinator.prefs.isSkipped("riskGoogleHowYouUse")) {
                coordinator.resolveNextScreen(RiskFactorCoordinator.RiskFactorKind.GOOGLE, flowType, serviceType)
            } else {
                "riskGoogleAnswerBased"
            }
        }

        "riskGoogleAnswerBased" -> "riskGoogleSavesAllData"
        "riskGoogleSavesAllData" -> "riskConnectGoogle"
        "connectBreachService" -> "riskScanningIxroLix"
        "riskAlleVex" -> {
            // Skipping reaches the same Wi-Fi continuation as riskActivateAlleVex, just
            // without showing it.
            if (coordinator.prefs.isSkipped("riskAlleVex")) {
                coordinator.resolveNextScreen(RiskFactorCoordinator.RiskFactorKind.WIFI_PROTECT, flowType, serviceType)
            } else {
                "riskActivateAlleVex"
            }
        }

        "howDidYouHear" -> "demographicAge"
        "riskHowCanJumboHelp" -> "connectBreachService"
        "riskActivateAlleVex" -> coordinator.resolveNextScreen(RiskFactorCoordinator.RiskFactorKind.WIFI_PROTECT, flowType, serviceType)
        "riskGoalSelectionId" -> coordinator.resolveGoalScreen(null, flowType)
        "demographicAge" -> "connectBreachService"
        "breachesNotFound" -> {
            // Only a stored answer of exactly "yes" sends the user back to connectBreachService,
            // which leads on to a fresh scan. Any other value, or none (the null default), goes on
            // to breachNotifications.
            if ("yes" == coordinator.prefs.riskPrefs.getString(RiskModelPreferences.RiskPreferenceKeys.getBreachesNotFoundAnswerKey(), null)) {
                // The answer is set to null before looping back, so leaving breachesNotFound again
                // depends on what is stored by then.
                coordinator.prefs.setBreachesNotFoundAnswer(null)
                "connectBreachService"
            } else {
                "breachNotifications"
            }
        }

        "breachNotifications" -> coordinator.resolveNextScreen(RiskFactorCoordinator.RiskFactorKind.BREACHES, flowType, serviceType)
        "riskCompletedIdInsurance" -> coordinator.resolveNextScreen(RiskFactorCoordinator.RiskFactorKind.INSURANCE, flowType, serviceType)
        else -> null
    }
}
