/*
 * Holds one screen's items plus an optional title, button labels and skip settings; skippable is a
 * nullable Boolean, so readers must handle null as well as false.
 */
package com.dorlalin.core.entity.onboarding.v2

data class RiskFactorScreenModel(
    val id: String,
    val screenItems: List<RiskFactorScreenItem>,
    val title: String? = null,
    val primaryButtonLabel: String? = null,
    val secondaryButtonLabel: String? = null,
    val skippable: Boolean? = false,
    val skipLabel: String? = null,
    val showToolbar: Boolean = true,
    val goalName: GoalName? = null,
    val isShowingEmailEntryV2Screen: Boolean = false
)
