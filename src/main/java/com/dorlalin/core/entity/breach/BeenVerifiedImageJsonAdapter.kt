/*
 * Maps BeenVerifiedImage, which has no properties, to and from JSON. Any object is accepted and
 * its contents dropped on read, and an empty object is written.
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class BeenVerifiedImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BeenVerifiedImage>() {
  /**
   * An empty options list makes every key unknown, so the -1 branch skips all of them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  /**
   * Sized to the 39-character result: 21 + 17 + 1.
   */
  override fun toString(): String = StringBuilder(39).apply {
    append("GeneratedJsonAdapter(")
    append("BeenVerifiedImage")
    append(')')
  }.toString()

  override fun fromJson(reader: JsonReader): BeenVerifiedImage {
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
    return BeenVerifiedImage()
  }

  override fun toJson(writer: JsonWriter, value: BeenVerifiedImage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
