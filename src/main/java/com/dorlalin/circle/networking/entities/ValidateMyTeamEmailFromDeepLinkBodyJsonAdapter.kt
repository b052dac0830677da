/*
 * Converts ValidateMyTeamEmailFromDeepLinkBody to and from a JSON object with the keys e, v and u.
 * fromJson reads the keys in any order into locals, skips unknown keys, and throws if any of the
 * three is null or absent. toJson writes all three keys, in that order.
 */
package com.dorlalin.circle.networking.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ValidateMyTeamEmailFromDeepLinkBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ValidateMyTeamEmailFromDeepLinkBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("e", "v", "u")

  /**
   * One non-null String adapter serves all three fields.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "e")

  public override fun fromJson(reader: JsonReader): ValidateMyTeamEmailFromDeepLinkBody {
    var email: String? = null
    var verificationCode: String? = null
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for e, v or u throws unexpectedNull at once, naming that key.
        0 -> {
            email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("e", "e",
                reader)
        }
        1 -> {
            verificationCode = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("v", "v", reader)
        }
        2 -> {
            userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("u", "u",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"e":"x","v":"y"} is read to the end and then throws missingProperty for u.
    return ValidateMyTeamEmailFromDeepLinkBody(
        e = email ?: throw Util.missingProperty("e", "e", reader),
        v = verificationCode ?: throw Util.missingProperty("v", "v",
            reader),
        u = userId ?: throw Util.missingProperty("u", "u", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ValidateMyTeamEmailFromDeepLinkBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("e")
    stringAdapter.toJson(writer, value_.e)
    writer.name("v")
    stringAdapter.toJson(writer, value_.v)
    writer.name("u")
    stringAdapter.toJson(writer, value_.u)
    writer.endObject()
  }

  /**
   * Capacity 57 is 21 for "GeneratedJsonAdapter(", 35 for the class name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(57) { append("GeneratedJsonAdapter(")
      .append("ValidateMyTeamEmailFromDeepLinkBody").append(')') }
}
