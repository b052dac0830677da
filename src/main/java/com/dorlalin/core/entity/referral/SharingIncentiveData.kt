/*
 * Holds estimated and current coverage as strings, plus a float progress value.
 */
package com.dorlalin.core.entity.referral

data class SharingIncentiveData(
    val estimatedCoverage: String,
    val currentCoverage: String,
    val progress: Float
)
