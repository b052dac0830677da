/*
 * Lists the two risk factor flows, each mapped to a string type key.
 */
package com.dorlalin.core.entity.item

import com.dorlalin.core.entity.Type

enum class RiskFactorFlowType(override val type: String) : Type {
    EXTENDED_GOAL("extendedGoal"), ONBOARDING("onboarding");

}
