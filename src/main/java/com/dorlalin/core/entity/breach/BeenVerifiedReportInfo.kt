/*
 * Holds report metadata where every field except query_id must be present and non-null in JSON.
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BeenVerifiedReportInfo(
  @Json(name = "query_id")
  val query_id: String?,
  @Json(name = "report_id")
  val report_id: String,
  @Json(name = "response_time")
  val response_time: Double,
  @Json(name = "proxy_flags")
  val proxy_flags: List<String>
)
