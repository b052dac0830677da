/*
 * Entitlement record holding an insurance status, a numeric level and a grandfathered flag, mapped
 * to JSON.
 */
package com.dorlalin.core.entity.soltaVel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsuranceEntitlementStatus(
    val status: InsuranceStatus,
    val level: Int,
    val isGrandFathered: Boolean,
)
