/*
 * Maps GooglePixelOS to and from a JSON object with the required string keys "latestVersion" and
 * "date". A single Moshi String adapter parses both fields. fromJson accepts the keys in any
 * order, skips others, and throws on a null or absent value, while toJson always writes
 * latestVersion before date.
 */
package com.dorlalin.core.entity.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GooglePixelOSJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GooglePixelOS>() {
  private val options: JsonReader.Options = JsonReader.Options.of("latestVersion", "date")

  /**
   * One String adapter is reused for both latestVersion and date.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "latestVersion")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("GooglePixelOS").append(')')
    }

  override fun fromJson(reader: JsonReader): GooglePixelOS {
    var latestVersion: String? = null
    var date: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          latestVersion = stringAdapter.fromJson(reader)
          if (latestVersion == null) {
            throw Util.unexpectedNull("latestVersion", "latestVersion", reader)
          }
        }
        1 -> {
          // A JSON null for date fails right away rather than falling through to the
          // missing-property check.
          date = stringAdapter.fromJson(reader)
          if (date == null) {
            throw Util.unexpectedNull("date", "date", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"date":"x"} arrives here with latestVersion still null and throws a
    // missing-property error for latestVersion.
    return GooglePixelOS(
        latestVersion = latestVersion ?: throw Util.missingProperty("latestVersion",
            "latestVersion", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GooglePixelOS?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
          "values.")
    }
    writer.beginObject()
    writer.name("latestVersion")
    stringAdapter.toJson(writer, value_.latestVersion)
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.endObject()
  }
}
