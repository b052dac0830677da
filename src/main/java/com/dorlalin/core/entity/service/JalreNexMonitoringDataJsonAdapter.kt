/*
 * Moshi adapter that turns JalreNexMonitoringData into a two-key JSON object and back. Reading
 * walks the object once, storing each known key by its options index and skipping all others. It
 * then constructs the result, failing if either key was absent or null. Writing emits emailHash,
 * then deviceID.
 */
package com.dorlalin.core.entity.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JalreNexMonitoringDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JalreNexMonitoringData>() {
  /**
   * Index 0 is emailHash and 1 is deviceID, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("emailHash", "deviceID")
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "emailHash")

  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("JalreNexMonitoringData").append(')')
  }

  override fun fromJson(reader: JsonReader): JalreNexMonitoringData {
    reader.beginObject()
    var emailHash: String? = null
    var deviceID: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value without error.
        0 -> emailHash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailHash", "emailHash", reader)
        1 -> deviceID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceID", "deviceID", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"emailHash":"a"} reaches here with deviceID still null, so missingProperty is
    // thrown for deviceID.
    return JalreNexMonitoringData(
        emailHash = emailHash ?: throw Util.missingProperty("emailHash", "emailHash", reader),
        deviceID = deviceID ?: throw Util.missingProperty("deviceID", "deviceID", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: JalreNexMonitoringData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("emailHash")
    stringAdapter.toJson(writer, value_.emailHash)
    writer.name("deviceID")
    stringAdapter.toJson(writer, value_.deviceID)
    writer.endObject()
  }
}
