/*
 * Converts a BeenVerifiedPhone to and from a JSON object with the keys number, type, first_seen,
 * last_seen and country_code. fromJson reads the object once. It matches each key against options
 * and passes the value to the shared String or Int adapter, and it builds the phone only after the
 * object closes. toJson writes all five keys in a fixed order. Every field is required and
 * non-null: a JSON null fails at that key, and an absent key fails once the object is closed.
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class BeenVerifiedPhoneJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BeenVerifiedPhone>() {
  /**
   * Order matters here: selectName returns the position in this list, so 0 is number and 4 is
   * country_code, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("number", "type", "first_seen",
      "last_seen", "country_code")

  /**
   * One String adapter serves all four text fields; the trailing field name is only handed to
   * Moshi for its reporting.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "number")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "country_code")

  override fun toString(): String = "GeneratedJsonAdapter(BeenVerifiedPhone)"

  override fun fromJson(reader: JsonReader): BeenVerifiedPhone {
    // Each local stays null until its key is read, so a null left after the loop means the key
    // never appeared.
    var number: String? = null
    var type: String? = null
    var first_seen: String? = null
    var last_seen: String? = null
    var country_code: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName gives -1 for any key not in options; skipping both name and value lets
          // extra response fields pass without error.
          reader.skipName()
          reader.skipValue()
        }
        // If a key appears twice, the later value overwrites the earlier one.
        0 -> number = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("number", "number", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> first_seen = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("first_seen", "first_seen", reader)
        3 -> last_seen = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("last_seen", "last_seen", reader)
        4 -> country_code = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("country_code", "country_code", reader)
      }
    }
    reader.endObject()
    // Presence is checked only here, after endObject. For example, an object lacking country_code
    // reads fully and then throws missingProperty naming country_code.
    return BeenVerifiedPhone (
        number = number ?: throw Util.missingProperty("number", "number", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        first_seen = first_seen ?: throw Util.missingProperty("first_seen", "first_seen",
            reader),
        last_seen = last_seen ?: throw Util.missingProperty("last_seen", "last_seen", reader),
        country_code = country_code ?: throw Util.missingProperty("country_code",
            "country_code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, phone: BeenVerifiedPhone?) {
    // Null input is refused; callers needing a JSON null must wrap this adapter with nullSafe().
    if (phone == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("number")
    stringAdapter.toJson(writer, phone.number)
    writer.name("type")
    stringAdapter.toJson(writer, phone.type)
    writer.name("first_seen")
    stringAdapter.toJson(writer, phone.first_seen)
    writer.name("last_seen")
    stringAdapter.toJson(writer, phone.last_seen)
    writer.name("country_code")
    intAdapter.toJson(writer, phone.country_code)
    writer.endObject()
  }
}
