/*
 * Progress snapshot for one goal, with a derived completion flag and a JSON serializer.
 */
package com.dorlalin.core.entity.onboarding.v2

import org.json.JSONObject

data class GoalData(
    val goalName: GoalName,
    val status: GoalStatus,
    val completionPercentage: Int,
    val completedTaskCount: Int,
    val totalTaskCount: Int,
    val remainingTaskCount: Int
) {
    val completedGoal: Boolean
        get() {
            // Judged by remainingTaskCount alone, so status and completionPercentage are not
            // checked.
            return remainingTaskCount == 0
        }

    fun toJSONString(): String {
        return JSONObject().apply {
            // Enums are written as their type strings, and remainingTaskCount is not included in
            // the JSON.
            put("goalName", goalName.type)
            put("status", status.type)
            put("completionPercentage", completionPercentage)
            put("completedTaskCount", completedTaskCount)
            put("totalTaskCount", totalTaskCount)
        }.toString()
    }
}
