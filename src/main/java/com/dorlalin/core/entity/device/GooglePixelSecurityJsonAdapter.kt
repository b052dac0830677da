/*
 * Converts GooglePixelSecurity to and from a JSON object with the required string keys name, url
 * and date, all parsed by one Moshi String adapter. fromJson reads the keys in any order, matches
 * them against the options table and skips unknown ones. It builds the object only if all three
 * keys were seen with non-null values. toJson writes them back in the order name, url, date.
 */
package com.dorlalin.core.entity.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GooglePixelSecurityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GooglePixelSecurity>() {
  /**
   * A key's position here is its selectName result: name is 0, url is 1, date is 2. Adding a key
   * needs a matching when branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "url", "date")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "name")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GooglePixelSecurity").append(')')
    }

  override fun fromJson(reader: JsonReader): GooglePixelSecurity {
    var name: String? = null
    var url: String? = null
    var date: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        1 -> {
          url = stringAdapter.fromJson(reader)
          if (url == null) {
            throw Util.unexpectedNull("url", "url", reader)
          }
        }
        2 -> {
          date = stringAdapter.fromJson(reader)
          if (date == null) {
            throw Util.unexpectedNull("date", "date", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole unknown value, nested objects included, so the loop stays
          // on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A duplicate key overwrites the earlier value; for example, with two "url" entries the second
    // one is kept.
    return GooglePixelSecurity(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GooglePixelSecurity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
          "values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.endObject()
  }
}
