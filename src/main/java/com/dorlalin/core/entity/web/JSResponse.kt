/*
 * Builds a JSONObject from four nullable strings when body is first read. Error survives only if
 * it parses as a JSON object. Params becomes an object, array, boolean, null, Int, Long or Double
 * when its text allows, and otherwise stays a string.
 */
package com.dorlalin.core.entity.web

import org.json.JSONArray
import org.json.JSONObject

data class JSResponse(
  val id: String?,
  val method: String?,
  val error: String?,
  val params: String?
) {

  /**
   * Lazy, so the parsing runs once and later reads return the same instance.
   */
  val body: JSONObject by lazy {
    val json = JSONObject()
    json.put("id", id)
    json.put("method", method)

    var errorValue: JSONObject? = null
    if (error != null) {
      errorValue =
        try {
          JSONObject(error)
        } catch (e: Exception) {
          null
        }
    }
    // A non-null error that is not a JSON object, such as plain text, ends up null here.
    json.put("error", errorValue)

    var paramsValue: Any? = params
    if (params != null && params.isNotBlank()) {
      // Bracketed text that fails to parse becomes null rather than staying a string.
      if (params.startsWith('{') && params.endsWith('}')) {
        paramsValue =
          try {
            JSONObject(params)
          } catch (e: Exception) {
            null
          }
      } else if (params.startsWith('[') && params.endsWith(']')) {
        paramsValue =
          try {
            JSONArray(params)
          } catch (e: Exception) {
            null
          }
      } else if (params.isEmpty()) {

      } else if ("null".equals(params, ignoreCase = true)) {
        paramsValue = null
      } else if ("true".equals(params, ignoreCase = true)) {
        paramsValue = true
      } else if ("false".equals(params, ignoreCase = true)) {
        paramsValue = false
      } else {
        var number: Any? = null
        // 如果不包含小数点，先尝试整数类型
        val hasDecimal = params.indexOf('.') != -1
        if (!hasDecimal) {
          val intVal: Any? =
            try {
              val radix: Int
              val value: String

              // "0x1F" parses in base 16 to 31, and "010" in base 8 to 8; a sign before the
              // prefix, as in "-0x1", falls to base 10 and fails.
              if (params.startsWith("0x") || params.startsWith("0X")) {
                radix = 16
                value = params.substring(2)
              } else if (params.startsWith("0") && params.length > 1) {
                radix = 8
                value = params.substring(1)
              } else {
                radix = 10
                value = params
              }
              // "08" throws here because 8 is not an octal digit, and the double fallback then
              // yields 8.0.
              val longVal = value.toLong(radix)
              // 如果在 Int 范围内，返回 Integer，否则返回 Long
              if (longVal in Int.MIN_VALUE..Int.MAX_VALUE) {
                longVal.toInt()
              } else {
                longVal
              }
            } catch (e: NumberFormatException) {
              null
            }

          if (intVal != null) {
            number = intVal
          }
        }
        // Fall back to a floating point value when no integer could be parsed
        if (number == null) {
          number = params.toDoubleOrNull()
        }

        // Text that is neither an integer nor a double, such as "abc", stays as the original
        // string.
        if (number != null) {
          paramsValue = number
        }
      }
    }

    json.put("params", paramsValue)
    json
  }
}
