/*
 * Reads and writes SendMyTeamValidationEmailBody as a JSON object with one required string key,
 * email.
 */
package com.dorlalin.circle.networking.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtils
class SendMyTeamValidationEmailBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SendMyTeamValidationEmailBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

  /**
   * A capacity of 51 fits the built text exactly: 21 characters of prefix and opening parenthesis,
   * 29 of class name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(capacity = 51) {
    append("GeneratedJsonAdapter").append('(')
    append("SendMyTeamValidationEmailBody")
    append(')')
  }

  override fun fromJson(reader: JsonReader): SendMyTeamValidationEmailBody {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          email = stringAdapter.fromJson(reader)
          // Only an explicit JSON null lands here; an absent key survives the loop and fails
          // later, at construction, with missingProperty.
          if (email == null) {
            throw JsonUtils.unexpectedNull("email", "email", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SendMyTeamValidationEmailBody(
        email = email ?: throw JsonUtils.missingProperty("email", "email", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SendMyTeamValidationEmailBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes exactly one key, and the email string is never null here because the property is
    // non-null.
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.endObject()
  }
}
