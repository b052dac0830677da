/*
 * Reads and writes GooglePixelDeviceInfo as a JSON object by handing each nested value to the
 * GooglePixelSecurity and GooglePixelOS adapters, which Moshi supplies once at construction.
 * fromJson accepts the two keys in any order, skips unknown ones, and throws if either is null or
 * absent; toJson always writes security, then os.
 */
package com.dorlalin.core.entity.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GooglePixelDeviceInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GooglePixelDeviceInfo>() {
  /**
   * selectName returns a key's position in this list, so 0 means security and 1 means os;
   * reordering the names would break the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("security", "os")

  private val googlePixelSecurityAdapter: JsonAdapter<GooglePixelSecurity> =
      moshi.adapter<GooglePixelSecurity>(GooglePixelSecurity::class.java, emptySet(), "security")

  private val googlePixelOSAdapter: JsonAdapter<GooglePixelOS> =
      moshi.adapter<GooglePixelOS>(GooglePixelOS::class.java, emptySet(), "os")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("GooglePixelDeviceInfo").append(')')
    }

  override fun fromJson(reader: JsonReader): GooglePixelDeviceInfo {
    var security: GooglePixelSecurity? = null
    var os: GooglePixelOS? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          security = googlePixelSecurityAdapter.fromJson(reader)
          // An explicit JSON null fails here at once, before the missing-key check at the end.
          if (security == null) {
            throw Util.unexpectedNull("security", "security", reader)
          }
        }
        1 -> {
          os = googlePixelOSAdapter.fromJson(reader)
          if (os == null) {
            throw Util.unexpectedNull("os", "os", reader)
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
    // A repeated key keeps its last value, and a key never seen throws here only after the whole
    // object has been consumed.
    return GooglePixelDeviceInfo(
        security = security ?: throw Util.missingProperty("security", "security", reader),
        os = os ?: throw Util.missingProperty("os", "os", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GooglePixelDeviceInfo?) {
    // Null is refused rather than written as JSON null; callers who need that wrap the adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
          "values.")
    }
    writer.beginObject()
    writer.name("security")
    googlePixelSecurityAdapter.toJson(writer, value_.security)
    writer.name("os")
    googlePixelOSAdapter.toJson(writer, value_.os)
    writer.endObject()
  }
}
