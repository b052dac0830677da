/*
 * Handles BeenVerifiedJob, which has no properties. fromJson consumes one object and returns a new
 * instance, and toJson writes an empty object.
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class BeenVerifiedJobJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BeenVerifiedJob>() {
  private val options: JsonReader.Options = JsonReader.Options.of()

  /**
   * Capacity 37 is the 21 + 15 + 1 characters appended.
   */
  override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(")
      .append("BeenVerifiedJob")
      .append(')')
    }

  /**
   * Input that is not an object fails in beginObject. Inside an object, every key is unknown and
   * is skipped along with its value.
   */
  override fun fromJson(reader: JsonReader): BeenVerifiedJob {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
        }
    }
    reader.endObject()
    return BeenVerifiedJob()
  }

  override fun toJson(writer: JsonWriter, value: BeenVerifiedJob?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
