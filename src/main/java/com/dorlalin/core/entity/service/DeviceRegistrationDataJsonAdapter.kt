/*
 * Reads and writes DeviceRegistrationData as a JSON object for Moshi. fromJson matches keys
 * against a prebuilt options table by index and buffers each field in a nullable local. It builds
 * the object only after endObject, so a missing key or an explicit null fails. toJson writes all
 * four fields in a fixed order and refuses a null value.
 */
package com.dorlalin.core.entity.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceRegistrationDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceRegistrationData>() {
  /**
   * Indices 0 to 3 of this table select the branches in fromJson, so the key order here must match
   * the when below.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("pushToken", "timezone", "appOpenCount", "installationOpenCount")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "pushToken")

  /**
   * One long adapter serves both counters.
   */
  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "appOpenCount")

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("DeviceRegistrationData").append(')')
  }

  override fun fromJson(reader: JsonReader): DeviceRegistrationData {
    reader.beginObject()
    var pushToken: String? = null
    var timezone: String? = null
    var appOpenCount: Long? = null
    var installationOpenCount: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here at once, instead of waiting for the missing-property check after
        // the loop.
        0 -> pushToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pushToken", "pushToken", reader)
        1 -> timezone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone", "timezone", reader)
        2 -> appOpenCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appOpenCount", "appOpenCount",
            reader)

        3 -> installationOpenCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("installationOpenCount",
            "installationOpenCount", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only once the whole object is read, so key order in the JSON
    // does not matter. A duplicate key keeps its last value.
    return DeviceRegistrationData(
        pushToken = pushToken ?: throw Util.missingProperty("pushToken", "pushToken", reader),
        timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
        appOpenCount = appOpenCount ?: throw Util.missingProperty("appOpenCount", "appOpenCount", reader),
        installationOpenCount = installationOpenCount ?: throw Util.missingProperty("installationOpenCount",
            "installationOpenCount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeviceRegistrationData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pushToken")
    // Keys are written in a fixed order: pushToken, timezone, appOpenCount, installationOpenCount.
    stringAdapter.toJson(writer, value_.pushToken)
    writer.name("timezone")
    stringAdapter.toJson(writer, value_.timezone)
    writer.name("appOpenCount")
    longAdapter.toJson(writer, value_.appOpenCount)
    writer.name("installationOpenCount")
    longAdapter.toJson(writer, value_.installationOpenCount)
    writer.endObject()
  }
}
