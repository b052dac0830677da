/*
 * Maps the filter strings "date" and "severity" to enum values and back through the type property.
 */
package com.dorlalin.core.entity.breach

import com.dorlalin.core.entity.Type

enum class BreachFilter(override val type: String) : Type {
  DATE("date"),
  SEVERITY("severity");

  companion object {
    /**
     * The match is exact and case-sensitive: "date" gives DATE, but "Date", blank, null or unknown
     * text gives null.
     */
    fun valueOfType(type: String?): BreachFilter? {
      if (type.isNullOrBlank()) {
        return null
      }
      return values().firstOrNull { it.type == type }
    }
  }
}
