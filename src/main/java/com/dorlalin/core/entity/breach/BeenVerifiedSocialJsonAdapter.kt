/*
 * Reads any JSON object into an empty BeenVerifiedSocial and writes it back as {}. Because options
 * holds no names, every key gets -1 from selectName and is skipped with its value. Nested content
 * is consumed and discarded, but the input must still be an object.
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BeenVerifiedSocialJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BeenVerifiedSocial>() {
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun toString(): String = "GeneratedJsonAdapter(BeenVerifiedSocial)"

  override fun fromJson(reader: JsonReader): BeenVerifiedSocial {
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
    return BeenVerifiedSocial()
  }

  /**
   * Output is always an empty object; a null social is refused unless wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, social: BeenVerifiedSocial?) {
    if (social == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
