/*
 * Moshi-serializable record of a push token, timezone and two open counters; every JSON key equals
 * its property name.
 */
package com.dorlalin.core.entity.service

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceRegistrationData(
  @Json(name = "pushToken")
  val pushToken: String,
  @Json(name = "timezone")
  val timezone: String,
  @Json(name = "appOpenCount")
  val appOpenCount: Long,
  @Json(name = "installationOpenCount")
  val installationOpenCount: Long
)
