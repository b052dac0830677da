/*
 * Reads and writes BackupCodes as a JSON object with the keys code and hasBeenUsed. It uses
 * Moshi's String and Boolean adapters for the two values.
 */
package com.dorlalin.core.entity.two_fa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BackupCodesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BackupCodes>() {
  /**
   * The order of these names sets the indexes that fromJson matches: 0 is code and 1 is
   * hasBeenUsed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "hasBeenUsed")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasBeenUsed")

  /**
   * The capacity of 33 exactly fits GeneratedJsonAdapter(BackupCodes): 20 + 1 + 11 + 1 characters.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("BackupCodes").append(')') }

  override fun fromJson(reader: JsonReader): BackupCodes {
    var code: String? = null
    var hasBeenUsed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key throws at once instead of being stored.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> hasBeenUsed = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hasBeenUsed", "hasBeenUsed", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If either key is missing from the object, this throws. If a key repeats, the last value read
    // is used.
    return BackupCodes(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        hasBeenUsed = hasBeenUsed ?: throw Util.missingProperty("hasBeenUsed", "hasBeenUsed", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BackupCodes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Always writes both keys, code first, then hasBeenUsed.
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("hasBeenUsed")
    booleanAdapter.toJson(writer, value_.hasBeenUsed)
    writer.endObject()
  }
}
