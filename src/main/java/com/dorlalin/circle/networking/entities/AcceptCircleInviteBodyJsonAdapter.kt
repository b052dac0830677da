/*
 * Converts AcceptCircleInviteBody to and from a JSON object with the keys inviteCode and name.
 * fromJson walks the object's keys and collects their values into locals, then builds the body
 * once the object closes. toJson writes both keys in a fixed order.
 */
package com.dorlalin.circle.networking.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtils
class AcceptCircleInviteBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AcceptCircleInviteBody>() {
  /**
   * The key order here fixes the indices selectName returns: 0 for inviteCode, 1 for name, and -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("inviteCode", "name")

  private val inviteCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "inviteCode")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  override fun toString(): String = buildString(capacity = 44) {
    append("GeneratedJsonAdapter").append('(')
    append("AcceptCircleInviteBody")
    append(')')
  }

  override fun fromJson(reader: JsonReader): AcceptCircleInviteBody {
    var inviteCode: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          inviteCode = inviteCodeAdapter.fromJson(reader)
          // An explicit JSON null for the required key fails at once, while an absent key is
          // caught only after the whole object has been read.
          if (inviteCode == null) {
            throw JsonUtils.unexpectedNull("inviteCode", "inviteCode", reader)
          }
        }
        // name stays nullable, so a JSON null and a missing key both leave it null; a repeated key
        // keeps its last value.
        1 -> name = nameAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AcceptCircleInviteBody(
        inviteCode = inviteCode ?: throw JsonUtils.missingProperty("inviteCode", "inviteCode", reader),
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value: AcceptCircleInviteBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("inviteCode")
    inviteCodeAdapter.toJson(writer, value.inviteCode)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
