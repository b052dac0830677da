/*
 * Converts a Circle to and from a JSON object, delegating each field to an adapter obtained once
 * from the given Moshi instance. fromJson collects fields in any key order into nullable locals,
 * then builds the Circle after the object closes; toJson writes id, type, members, user and name
 * in that fixed order.
 */
package com.dorlalin.circle.db.circle

import com.dorlalin.circle.networking.entities.CircleType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonUtils

class CircleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Circle>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "members", "user",
      "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val circleTypeAdapter: JsonAdapter<CircleType> = moshi.adapter(CircleType::class.java,
      emptySet(), "type")

  private val membersAdapter: JsonAdapter<List<CircleMember>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      CircleMember::class.java), emptySet(), "members")

  private val userAdapter: JsonAdapter<CircleMember> = moshi.adapter(CircleMember::class.java,
      emptySet(), "user")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = "GeneratedJsonAdapter(Circle)"

  override fun fromJson(reader: JsonReader): Circle {
    var id: String? = null
    var type: CircleType? = null
    var members: List<CircleMember>? = null
    var user: CircleMember? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options, which is then skipped along with its
      // value; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails right away, unlike an absent key, which
        // fails only after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("id", "id",
            reader)
        1 -> type = circleTypeAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("type",
            "type", reader)
        2 -> members = membersAdapter.fromJson(reader) ?: throw
            JsonUtils.unexpectedNull("members", "members", reader)
        3 -> user = userAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("user", "user",
            reader)
        // name is the only field allowed to be null or absent.
        4 -> name = nameAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Circle(
        id = id ?: throw JsonUtils.missingProperty("id", "id", reader),
        type = type ?: throw JsonUtils.missingProperty("type", "type", reader),
        members = members ?: throw JsonUtils.missingProperty("members", "members", reader),
        user = user ?: throw JsonUtils.missingProperty("user", "user", reader),
        name = name
    )
  }

  /**
   * Null values are rejected; callers needing null output must wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: Circle?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("type")
    circleTypeAdapter.toJson(writer, value.type)
    writer.name("members")
    membersAdapter.toJson(writer, value.members)
    writer.name("user")
    userAdapter.toJson(writer, value.user)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
