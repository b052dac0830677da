/*
 * Records one resolve operation: its service, date, resolved count, success flag, and optional
 * error, account and identifier.
 */
package com.dorlalin.core.entity.report

data class ResolveStat(
    val id: String,
    val serviceType: String,
    val operationName: String,
    val date: Long,
    val resolvedCount: Int,
    val success: Boolean,
    val error: String?,
    val visibilityContext: String,
    val account: String?,
    val operationIdentifier: String?
)
