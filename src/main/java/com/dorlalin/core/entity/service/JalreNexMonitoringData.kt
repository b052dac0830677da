/*
 * Moshi-serializable pair of an email hash and a device ID.
 */
package com.dorlalin.core.entity.service

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JalreNexMonitoringData(
  val emailHash: String,
  val deviceID: String
)
