/*
 * Maps the risk factor the user just finished to the id of the next screen, reading stored flags
 * and goal choices from prefs and the region from the alerts policy. resolveNextScreen handles the
 * step for each factor. When a factor closes a goal, it first checks whether that goal's
 * completion screen should show, and otherwise hands off to resolveGoalScreen, which picks the
 * first screen of another active goal. The social-media steps walk a fixed chain of Twitter,
 * LinkedIn, Facebook, then Instagram, so each per-network step checks only the networks after it.
 */
package app.riskfactor

import app.alerts.AlertsPolicy
import app.tornerel.BreachesRiskUseCase
import com.dorlalin.core.entity.item.RiskFactorFlowType
import com.dorlalin.core.entity.onboarding.v2.GoalName
import com.dorlalin.core.service.ServiceType

class RiskFactorCoordinator(
    internal val prefs: RiskModelPreferences,
    internal val breachesRiskModelUseCase: BreachesRiskUseCase,
    private val contentAccessManager: AlertsPolicy
) {
    /**
     * Adding an entry needs a matching branch in resolveNextScreen, since that function returns
     * only from inside its when.
     */
    enum class RiskFactorKind {
        BREACHES,
        INSURANCE,
        WIFI_PROTECT,
        BLOCK_TRACKERS,
        GOOGLE,
        SOCIAL_MEDIA,
        SOCIAL_MEDIA_TWITTER,
        SOCIAL_MEDIA_LINKEDIN,
        SOCIAL_MEDIA_FACEBOOK,
        SOCIAL_MEDIA_INSTAGRAM
    }

    /**
     * Shared test for the extended-goal flow, used by resolveGoalScreen and by all three
     * completion checks.
     */
    object FlowTypeChecks {
        fun isExtendedGoal(flowType: RiskFactorFlowType): Boolean =
            flowType == RiskFactorFlowType.EXTENDED_GOAL
    }

    // Returns the id of the screen that follows the given risk factor, or null when the flow ends here.
    suspend fun resolveNextScreen(
        currentRiskFactor: RiskFactorKind,
        flowType: RiskFactorFlowType,
        selectedService: ServiceType?
    ): String? {
        // Every branch returns, so the when alone decides the result.
        when (currentRiskFactor) {
            RiskFactorKind.BREACHES -> {
                // Region is the only input for this step; flowType and selectedService don't
                // change it.
                if (contentAccessManager.isUsRegion()) {
                    return "riskIdTheft"
                }

                return "riskAlleVex"
            }

            RiskFactorKind.INSURANCE -> {
                return "riskAlleVex"
            }

            RiskFactorKind.WIFI_PROTECT -> {
                // A completed data-protection goal shows its completion screen first; for example,
                // a goal done in a non-extended flow gives riskGoalProtectCompletedId, and only
                // otherwise does routing move on to the next goal.
                if (showDataProtectionCelebrationScreen(flowType)) {
                    return "riskGoalProtectCompletedId"
                }

                return resolveGoalScreen(GoalName.DATA_PROTECTION, flowType)
            }

            RiskFactorKind.BLOCK_TRACKERS -> {
                return "riskGoogleHowYouUse"
            }

            RiskFactorKind.GOOGLE -> {
                if (showTrackingCelebrationScreen(flowType)) {
                    return "riskGoalTrackerCompletedId"
                }

                return resolveGoalScreen(GoalName.ONLINE_TRACKING, flowType)
            }

            // The generic social step jumps to the first network flagged for connection, in chain
            // order, before any completion or goal routing, and it does not look at
            // selectedService.
            RiskFactorKind.SOCIAL_MEDIA -> {
                if (prefs.getRiskFlag("socialMediaTwitter")) {
                    return "riskConnectTwitter"
                }

                if (prefs.getRiskFlag("socialMediaLinkedIn")) {
                    return "riskConnectLinkedIn"
                }

                if (prefs.getRiskFlag("socialMediaFacebook")) {
                    return "riskConnectFacebook"
                }

                // Instagram is gated by its own enabled check rather than by a risk flag.
                if (prefs.isInstagramEnabled()) {
                    return "riskConnectInstagram"
                }

                // With no network left to connect, the reputation completion screen comes before
                // goal routing; resolveGoalScreen gives null for ONLINE_REPUTATION, so without
                // that screen the flow ends.
                if (isOnlineReputationPending(flowType)) {
                    return "riskGoalOnlineReputationCompletedId"
                }

                return resolveGoalScreen(GoalName.ONLINE_REPUTATION, flowType)
            }

            RiskFactorKind.SOCIAL_MEDIA_TWITTER -> {
                // A non-null selectedService ends the flow here, skipping later networks and the
                // completion screen; the LinkedIn, Facebook and Instagram steps open the same way.
                if (selectedService != null) {
                    return null
                }

                // Only networks after Twitter in the chain are checked, so a flagged Twitter is
                // not offered again.
                if (prefs.getRiskFlag("socialMediaLinkedIn")) {
                    return "riskConnectLinkedIn"
                }

                if (prefs.getRiskFlag("socialMediaFacebook")) {
                    return "riskConnectFacebook"
                }

                if (prefs.isInstagramEnabled()) {
                    return "riskConnectInstagram"
                }

                if (isOnlineReputationPending(flowType)) {
                    return "riskGoalOnlineReputationCompletedId"
                }

                return resolveGoalScreen(GoalName.ONLINE_REPUTATION, flowType)
            }

            RiskFactorKind.SOCIAL_MEDIA_LINKEDIN -> {
                if (selectedService != null) {
                    return null
                }

                if (prefs.getRiskFlag("socialMediaFacebook")) {
                    return "riskConnectFacebook"
                }

                if (prefs.isInstagramEnabled()) {
                    return "riskConnectInstagram"
                }

                if (isOnlineReputationPending(flowType)) {
                    return "riskGoalOnlineReputationCompletedId"
                }

                return resolveGoalScreen(GoalName.ONLINE_REPUTATION, flowType)
            }

            RiskFactorKind.SOCIAL_MEDIA_FACEBOOK -> {
                if (selectedService != null) {
                    return null
                }

                if (prefs.isInstagramEnabled()) {
                    return "riskConnectInstagram"
                }

                if (isOnlineReputationPending(flowType)) {
                    return "riskGoalOnlineReputationCompletedId"
                }

                return resolveGoalScreen(GoalName.ONLINE_REPUTATION, flowType)
            }

            RiskFactorKind.SOCIAL_MEDIA_INSTAGRAM -> {
                if (selectedService != null) {
                    return null
                }

                if (isOnlineReputationPending(flowType)) {
                    return "riskGoalOnlineReputationCompletedId"
                }

                return resolveGoalScreen(GoalName.ONLINE_REPUTATION, flowType)
            }
        }
    }

    /**
     * Picks the first screen of the next active goal after currentGoal, or null when none remains;
     * in extended-goal flows every goal gives null, so those flows stop after a single goal.
     */
    fun resolveGoalScreen(
        currentGoal: GoalName?,
        flowType: RiskFactorFlowType
    ): String? {
        when (currentGoal) {
            GoalName.DATA_PROTECTION -> {
                if (FlowTypeChecks.isExtendedGoal(flowType)) {
                    return null
                }

                // Only this goal ends onboarding flows; the other branches don't look at
                // ONBOARDING.
                if (flowType == RiskFactorFlowType.ONBOARDING) {
                    return null
                }

                // Tracking is tried before reputation, and a skipped goal-selection screen counts
                // as choosing tracking; for example, tracking off, selection not skipped and
                // reputation on gives riskProfession.
                if (prefs.isOnlineTrackingGoalActive() || prefs.isSkipped("riskGoalSelectionId")) {
                    return "riskBlockTrackerSeenAds"
                }

                if (prefs.isOnlineReputationGoalActive()) {
                    return "riskProfession"
                }

                return null
            }

            GoalName.ONLINE_TRACKING -> {
                if (FlowTypeChecks.isExtendedGoal(flowType)) {
                    return null
                }

                // Reputation is the only goal after tracking, and a skipped selection also leads
                // there.
                if (prefs.isOnlineReputationGoalActive() || prefs.isSkipped("riskGoalSelectionId")) {
                    return "riskProfession"
                }

                return null
            }

            // Reputation is last, so nothing follows it in any flow.
            GoalName.ONLINE_REPUTATION -> return null
            else -> {
                if (FlowTypeChecks.isExtendedGoal(flowType)) {
                    return null
                }

                if (prefs.isCardSelected("goalProtectData") || prefs.isSkipped("riskGoalSelectionId")) {
                    return "connectBreachService"
                }

                if (prefs.isOnlineTrackingGoalActive()) {
                    return "riskBlockTrackerSeenAds"
                }

                if (prefs.isOnlineReputationGoalActive()) {
                    return "riskProfession"
                }

                return "connectBreachService"
            }
        }
    }

    /**
     * The id of the risk-factor screen that follows riskModelId, or null when the flow ends there.
     */
    suspend fun getNextRiskFactorId(
        riskModelId: String,
        flowType: RiskFactorFlowType,
        serviceType: ServiceType?
    ): String? = riskModelIdAfter(riskModelId, this, flowType, serviceType)

    /**
     * True when the goal is done and either the flow isn't extended or, in an extended flow, the
     * completion screen is still unseen; for example, done, extended and seen gives false.
     */
    suspend fun showDataProtectionCelebrationScreen(flowType: RiskFactorFlowType): Boolean {
        if (prefs.didCompleteDataProtectionGoal() && !FlowTypeChecks.isExtendedGoal(flowType)) {
            return true
        }

        return prefs.didCompleteDataProtectionGoal() &&
            FlowTypeChecks.isExtendedGoal(flowType) &&
            !prefs.isSeen("riskGoalProtectCompletedId")
    }

    /**
     * Since && binds tighter than ||, this reads as connected && (not extended || unseen); for
     * example, connected, extended and unseen gives true.
     */
    fun isOnlineReputationPending(flowType: RiskFactorFlowType): Boolean {
        return prefs.areSocialMediaConnected() && !FlowTypeChecks.isExtendedGoal(flowType) ||
            (
                prefs.areSocialMediaConnected() &&
                    FlowTypeChecks.isExtendedGoal(flowType) &&
                    !prefs.isSeen("riskGoalOnlineReputationCompletedId")
                )
    }

    /**
     * Same rule as the data-protection check, keyed on a resolve performed on a service and on
     * riskGoalTrackerCompletedId being unseen.
     */
    suspend fun showTrackingCelebrationScreen(flowType: RiskFactorFlowType): Boolean {
        if (prefs.performedResolveOnService() && !FlowTypeChecks.isExtendedGoal(flowType)) {
            return true
        }

        return prefs.performedResolveOnService() &&
            FlowTypeChecks.isExtendedGoal(flowType) &&
            !prefs.isSeen("riskGoalTrackerCompletedId")
    }
}
