/*
 * Converts Tracker objects to and from JSON objects keyed name, category, domain and blocked
 * through Moshi. Reading fills one local per key, skips unknown keys and builds the Tracker only
 * after the object has closed. Writing emits all four keys in a fixed order. One string adapter
 * serves all three text fields.
 */
package com.dorlalin.logic.pelrario.db

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtils
class TrackerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Tracker>() {
  /**
   * Positions 0 to 3 here are the indices the when in fromJson dispatches on, so this order and
   * those branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "category", "domain",
      "blocked")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "blocked")

  /**
   * Capacity 29 is the exact length of the text built here.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Tracker").append(')') }

  override fun fromJson(reader: JsonReader): Tracker {
    reader.beginObject()
    var name: String? = null
    var category: String? = null
    var domain: String? = null
    var blocked: Int? = null
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options. A repeated key overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for any of the four keys throws rather than being stored.
            name = stringAdapter.fromJson(reader) ?:
                throw JsonUtils.unexpectedNull("name", "name", reader)
        }
        1 -> {
            category = stringAdapter.fromJson(reader) ?:
                throw JsonUtils.unexpectedNull("category", "category", reader)
        }
        2 -> {
            domain = stringAdapter.fromJson(reader) ?:
                throw JsonUtils.unexpectedNull("domain", "domain", reader)
        }
        3 -> {
            blocked = intAdapter.fromJson(reader) ?:
                throw JsonUtils.unexpectedNull("blocked", "blocked", reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only after endObject. So an object lacking blocked, such as
    // {"name":"a","category":"b","domain":"c"}, fails here with a missing-property error.
    return Tracker(
        name = name ?: throw JsonUtils.missingProperty("name", "name", reader),
        category = category ?: throw JsonUtils.missingProperty("category", "category", reader),
        domain = domain ?: throw JsonUtils.missingProperty("domain", "domain", reader),
        blocked = blocked ?: throw JsonUtils.missingProperty("blocked", "blocked", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Tracker?) {
    // Null trackers are rejected here, and callers writing nullable values use the nullSafe
    // wrapper the message names.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("domain")
    stringAdapter.toJson(writer, value_.domain)
    writer.name("blocked")
    intAdapter.toJson(writer, value_.blocked)
    writer.endObject()
  }
}
