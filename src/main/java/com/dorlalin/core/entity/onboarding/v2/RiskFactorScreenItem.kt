/*
 * Sealed base requiring an id, so a when over its subclasses can be exhaustive.
 */
package com.dorlalin.core.entity.onboarding.v2

sealed class RiskFactorScreenItem {
    abstract val id: String
}
