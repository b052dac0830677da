/*
 * Three onboarding goals, and each type string is what GoalData writes into its JSON.
 */
package com.dorlalin.core.entity.onboarding.v2

import com.dorlalin.core.entity.Type

enum class GoalName(override val type: String) : Type {
    DATA_PROTECTION("dataProtection"),
    ONLINE_TRACKING("onlineTracking"),
    ONLINE_REPUTATION("onlineReputation")
}
