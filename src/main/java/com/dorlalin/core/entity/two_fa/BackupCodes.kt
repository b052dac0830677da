/*
 * One backup code with its used flag, serialized through Moshi.
 */
package com.dorlalin.core.entity.two_fa

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackupCodes(
    val code: String,
    val hasBeenUsed: Boolean
)
