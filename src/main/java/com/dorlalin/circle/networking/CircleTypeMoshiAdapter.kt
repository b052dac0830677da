/*
 * Maps CircleType to and from its serverString for Moshi, falling back to FAMILY when a received
 * string matches no value or the lookup throws.
 */
package com.dorlalin.circle.networking

import com.dorlalin.circle.networking.entities.CircleType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class CircleTypeMoshiAdapter {
  @ToJson
  fun toJson(circleType: CircleType): String = circleType.serverString

  @FromJson
  fun fromJson(circleType: String): CircleType {
    return try {
      CircleType.values().firstOrNull { it.serverString == circleType } ?: CircleType.FAMILY
    } catch (e: Exception) {
      CircleType.FAMILY
    }
  }
}
