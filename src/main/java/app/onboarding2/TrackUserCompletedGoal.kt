/*
 * Refreshes the goal tasks, then maps a completed item id to a GoalName and, when one matches,
 * records it both in analytics and in the view model's goal progress.
 */
package app.onboarding2

import com.dorlalin.core.entity.onboarding.v2.GoalName

class TrackUserCompletedGoal(
    private val viewModel: RiskFactorViewModel,
    val completedId: String
) {
    suspend operator fun invoke() {
        // Goal tasks are refreshed for every id, including ids that match no goal.
        viewModel.riskFactorGoalTracker.updateGoalTasks()
        // Maps the completed item id to its goal action tag
        val actionTag = when (completedId) {
            "riskGoalOnlineReputationCompletedId" -> "goalManageOnlineReputation"
            "riskGoalProtectCompletedId" -> "goalProtectData"
            "riskGoalTrackerCompletedId" -> "goalOnlineTracking"
            else -> null
        }
        if (actionTag != null) {
            val goalName = when (actionTag) {
                "goalManageOnlineReputation" -> GoalName.ONLINE_REPUTATION
                "goalProtectData" -> GoalName.DATA_PROTECTION
                "goalOnlineTracking" -> GoalName.ONLINE_TRACKING
                else -> null
            }
            // For example, riskGoalProtectCompletedId gives goalProtectData and then
            // GoalName.DATA_PROTECTION; its type goes to trackGoal and the value itself goes to
            // trackGoalProgress.
            goalName?.run {
                viewModel.analyticsManager.trackGoal(type)
                viewModel.trackGoalProgress(this)
            }
        }
    }
}
