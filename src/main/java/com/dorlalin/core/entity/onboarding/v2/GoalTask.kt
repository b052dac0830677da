/*
 * Tasks that make up the goals, each linking a type string, the GoalName it counts toward and a
 * risk model id. Data protection and online tracking have two tasks each, and online reputation
 * has four.
 */
package com.dorlalin.core.entity.onboarding.v2

import com.dorlalin.core.entity.Type

enum class GoalTask(override val type: String, val goal: GoalName, val riskModelId: String) : Type {
    /**
     * Here the type string differs from the constant name, so match on the stored type value, not
     * on the enum name.
     */
    CONNECT_DATA_BREACH_EMAIL("connectJalreNexEmail", GoalName.DATA_PROTECTION, "connectBreachService"),
    ACTIVATED_ID_INSURANCE("activatedIDInsurance", GoalName.DATA_PROTECTION, "riskIdTheftForm"),
    CONNECT_BLOCK_TRACKERS("connectBlockTrackers", GoalName.ONLINE_TRACKING, "riskBlockTrackerEnable"),
    CONNECT_GOOGLE("connectGoogle", GoalName.ONLINE_TRACKING, "riskConnectGoogle"),
    CONNECT_TWITTER("connectTwitter", GoalName.ONLINE_REPUTATION, "riskConnectTwitter"),
    CONNECT_FACEBOOK("connectFacebook", GoalName.ONLINE_REPUTATION, "riskConnectFacebook"),
    CONNECT_INSTAGRAM("connectInstagram", GoalName.ONLINE_REPUTATION, "riskConnectInstagram"),
    CONNECT_LINKEDIN("connectLinkedIn", GoalName.ONLINE_REPUTATION, "riskConnectLinkedIn")
}
