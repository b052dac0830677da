/*
 * Fixed set of origin labels, each carrying a string code. Nested areas use a colon, so HOME_ALERT
 * carries "home:alert".
 */
package com.dorlalin.core.entity.analytics

import com.dorlalin.core.entity.Type

/**
 * type comes from the constructor argument, so renaming a constant keeps its code. For example,
 * TEAM yields "myTeam" and REVIEW_LEAK yields "dataLeakReview".
 */
enum class ConnectedServiceFromView(override val type: String): Type {
    ONBOARDING("onboarding"),
    HOME_ALERT("home:alert"),
    HOME_MONITORING("home:monitoring"),
    HOME_WORK("home:work"),
    AUDIT("audit"),
    PROTECT_STORY("protect:story"),
    PROTECT_APP("protect:app"),
    STORY("story"),
    VAULT("vault"),
    HOME("home"),
    ONBOARDING_CONNECT("onboardingConnect"),
    CHAT("chat"),
    DATA_BREACH_IDENTITY_INSURANCE("identityInsurance:jalreNex"),
    SUBSCRIPTION_IDENTITY_INSURANCE("identityInsurance:subscription"),
    RISK_ONBOARDING("onboarding:risk"),
    EXTENDED_GOAL("goal:extended"),
    REVIEW_LEAK("dataLeakReview"),
    UNSECURED_WIFI_REVIEW("unsecuredWifiReview"),
    WEEKLY_BRIEFING("weeklyBriefing"),
    TEAM("myTeam"),
    HELP("help")
}
