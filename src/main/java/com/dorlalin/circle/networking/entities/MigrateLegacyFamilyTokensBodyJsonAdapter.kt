/*
 * Reads and writes MigrateLegacyFamilyTokensBody as a JSON object with three required string keys:
 * familyID, familyUserID and familyHmac. fromJson fills one local per key and fails on an explicit
 * null as soon as it is read. It checks for absent keys only after the object closes. toJson
 * writes the three keys in that same order.
 */
package com.dorlalin.circle.networking.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtils
class MigrateLegacyFamilyTokensBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MigrateLegacyFamilyTokensBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("familyID", "familyUserID",
      "familyHmac")

  /**
   * One non-null String adapter is reused for all three keys because they share a type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "familyID")

  /**
   * A capacity of 51 fits the built text exactly: 21 characters of prefix and opening parenthesis,
   * 29 of class name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(capacity = 51) {
    append("GeneratedJsonAdapter").append('(')
    append("MigrateLegacyFamilyTokensBody")
    append(')')
  }

  override fun fromJson(reader: JsonReader): MigrateLegacyFamilyTokensBody {
    var familyID: String? = null
    var familyUserID: String? = null
    var familyHmac: String? = null
    reader.beginObject()
    // Keys may arrive in any order; a repeated key overwrites its earlier value, and unknown keys
    // are skipped.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          familyID = stringAdapter.fromJson(reader)
          if (familyID == null) {
            throw JsonUtils.unexpectedNull("familyID", "familyID", reader)
          }
        }
        1 -> {
          familyUserID = stringAdapter.fromJson(reader)
          if (familyUserID == null) {
            throw JsonUtils.unexpectedNull("familyUserID", "familyUserID", reader)
          }
        }
        2 -> {
          familyHmac = stringAdapter.fromJson(reader)
          if (familyHmac == null) {
            throw JsonUtils.unexpectedNull("familyHmac", "familyHmac", reader)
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
    // Absent keys are reported in declaration order, so a body missing both familyID and
    // familyHmac fails naming familyID only.
    return MigrateLegacyFamilyTokensBody(
        familyID = familyID ?: throw JsonUtils.missingProperty("familyID", "familyID", reader),
        familyUserID = familyUserID ?: throw JsonUtils.missingProperty("familyUserID", "familyUserID", reader),
        familyHmac = familyHmac ?: throw JsonUtils.missingProperty("familyHmac", "familyHmac", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MigrateLegacyFamilyTokensBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("familyID")
    stringAdapter.toJson(writer, value.familyID)
    writer.name("familyUserID")
    stringAdapter.toJson(writer, value.familyUserID)
    writer.name("familyHmac")
    stringAdapter.toJson(writer, value.familyHmac)
    writer.endObject()
  }
}
