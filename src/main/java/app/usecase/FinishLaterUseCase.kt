/*
 * Maps a risk model id to the action taken when the user chooses to finish a card later. For the
 * three goal-completed ids it also sets a flag in the risk preferences, which RiskActionUseCase
 * clears again.
 */
package app.usecase

import app.interactor.UseCase
import app.riskfactor.RiskModelPreferences
import app.usecase.RiskActionUseCase.RiskAction

class FinishLaterUseCase(private val preferences: RiskModelPreferences) : UseCase<RiskAction?, FinishLaterUseCase.Args>() {
    data class Args(val riskModelId: String)

    override suspend fun run(input: Args): RiskAction? {
        /**
         * Ids must match exactly, and several groups lead to the same FinishLater result.
         */
        return when (input.riskModelId) {
            "breachesBeenHacked",
            "riskPersonalInfo",
            "riskReputation" -> {
                RiskAction.ShowRiskDetails
            }
            "breachesNotFound",
            "riskActivateIDTheftService" -> {
                RiskAction.FinishLater
            }
            "riskGoalTrackerCompletedId",
            "riskGoalProtectCompletedId",
            "riskGoalOnlineReputationCompletedId" -> {
                // The key is the id plus a suffix, e.g. "riskGoalTrackerCompletedId_finish_later".
                preferences.riskPrefs.edit().putBoolean("${input.riskModelId}_finish_later", true)
                        .apply()
                RiskAction.FinishLater
            }
            "riskActivateAlleVex",
            "riskAlleVex" -> {
                RiskAction.FinishLater
            }
            "riskBlockTrackerSeenAds" -> {
                RiskAction.FinishLater
            }
            else -> {
                // Any id not listed yields null, not FinishLater.
                return null
            }
        }
    }
}
