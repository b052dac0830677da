/*
 * Goal progress states, and their type strings appear as status in the GoalData JSON.
 */
package com.dorlalin.core.entity.onboarding.v2

import com.dorlalin.core.entity.Type

enum class GoalStatus(override val type: String) : Type {
    NOT_STARTED("notStarted"),
    IN_PROGRESS("inProgress"),
    COMPLETED("completed")
}
