/*
 * Reads and writes GetCircleByDomainResponse as a JSON object whose only recognised key is code.
 */
package com.dorlalin.circle.networking.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetCircleByDomainResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetCircleByDomainResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

  /**
   * A capacity of 47 fits the built text exactly: 21 characters of prefix and opening parenthesis,
   * 25 of class name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(capacity = 47) {
    append("GeneratedJsonAdapter").append('(')
    append("GetCircleByDomainResponse")
    append(')')
  }

  override fun fromJson(reader: JsonReader): GetCircleByDomainResponse {
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and a missing key both give a null code, since no null or presence check
        // follows; a repeated key keeps its last value.
        0 -> code = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetCircleByDomainResponse(
        code = code
    )
  }

  override fun toJson(writer: JsonWriter, value: GetCircleByDomainResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}
