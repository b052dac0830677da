/*
 * Converts a CircleMember to and from a JSON object with id, name and createdAt, using one String
 * adapter for both required fields and a nullable one for name. fromJson gathers fields in any key
 * order, skips unknown keys and checks required fields after the object ends; toJson writes the
 * three keys in fixed order.
 */
package com.dorlalin.circle.db.circle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtils

class CircleMemberJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CircleMember>() {
  /**
   * Index order here must match the when branches: 0 id, 1 name, 2 createdAt.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "createdAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = "GeneratedJsonAdapter(CircleMember)"

  override fun fromJson(reader: JsonReader): CircleMember {
    var id: String? = null
    var name: String? = null
    var createdAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("id", "id",
            reader)
        1 -> name = nameAdapter.fromJson(reader)
        // createdAt reuses the id String adapter; an explicit null fails at once, a missing key
        // only at the end.
        2 -> createdAt = stringAdapter.fromJson(reader) ?: throw
            JsonUtils.unexpectedNull("createdAt", "createdAt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CircleMember(
        id = id ?: throw JsonUtils.missingProperty("id", "id", reader),
        name = name,
        createdAt = createdAt ?: throw JsonUtils.missingProperty("createdAt", "createdAt", reader)
    )
  }

  /**
   * Rejects null; wrap with nullSafe to allow it.
   */
  override fun toJson(writer: JsonWriter, value: CircleMember?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value.createdAt)
    writer.endObject()
  }
}
