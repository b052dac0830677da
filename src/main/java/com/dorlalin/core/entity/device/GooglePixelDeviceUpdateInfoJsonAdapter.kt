/*
 * Converts GooglePixelDeviceUpdateInfo to and from a JSON object with one "pixel" key, passing the
 * nested object to the GooglePixelDeviceInfo adapter that Moshi supplies at construction. Unknown
 * keys are skipped, and a null or missing "pixel" makes fromJson throw.
 */
package com.dorlalin.core.entity.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GooglePixelDeviceUpdateInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GooglePixelDeviceUpdateInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pixel")

  private val googlePixelDeviceInfoAdapter: JsonAdapter<GooglePixelDeviceInfo> =
      moshi.adapter<GooglePixelDeviceInfo>(GooglePixelDeviceInfo::class.java, emptySet(), "pixel")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("GooglePixelDeviceUpdateInfo").append(')')
    }

  override fun fromJson(reader: JsonReader): GooglePixelDeviceUpdateInfo {
    var pixel: GooglePixelDeviceInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "pixel" and -1 for any other key; for -1, both skipName and
      // skipValue must run so the reader lands on the next key.
      when (reader.selectName(options)) {
        0 -> {
          pixel = googlePixelDeviceInfoAdapter.fromJson(reader)
          if (pixel == null) {
            throw Util.unexpectedNull("pixel", "pixel", reader)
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
    return GooglePixelDeviceUpdateInfo(
        pixel = pixel ?: throw Util.missingProperty("pixel", "pixel", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GooglePixelDeviceUpdateInfo?) {
    // Writing null throws; wrap the adapter with nullSafe() to emit JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
          "values.")
    }
    writer.beginObject()
    writer.name("pixel")
    googlePixelDeviceInfoAdapter.toJson(writer, value_.pixel)
    writer.endObject()
  }
}
