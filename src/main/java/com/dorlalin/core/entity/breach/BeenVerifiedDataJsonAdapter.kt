/*
 * Converts BeenVerifiedData to and from JSON using one Moshi-supplied adapter per property type.
 * Reading walks the object key by key and keeps each recognised value in a local variable, then
 * builds the instance once the object closes. Writing emits both keys in a fixed order.
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BeenVerifiedDataJsonAdapter(moshi: Moshi) : JsonAdapter<BeenVerifiedData>() {
  /**
   * Positions here are the indexes selectName returns, so 0 means hasProfile and 1 means
   * attributes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hasProfile", "attributes")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "hasProfile")

  private val nullableBeenVerifiedAttributesAdapter: JsonAdapter<BeenVerifiedAttributes?> =
      moshi.adapter(BeenVerifiedAttributes::class.java, emptySet(), "attributes")

  /**
   * Capacity 38 is the exact result length: 21 characters for the prefix, 16 for the name and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BeenVerifiedData").append(')') }

  override fun fromJson(reader: JsonReader): BeenVerifiedData {
    var hasProfile: Boolean? = null
    var attributes: BeenVerifiedAttributes? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for hasProfile fails here, while a missing key fails later at construction.
        // If the key repeats, its last value is kept.
        0 -> hasProfile = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasProfile",
            "hasProfile", reader)
        1 -> attributes = nullableBeenVerifiedAttributesAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return BeenVerifiedData(
        hasProfile = hasProfile ?: throw Util.missingProperty("hasProfile", "hasProfile", reader),
        attributes = attributes
    )
  }

  override fun toJson(writer: JsonWriter, value: BeenVerifiedData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hasProfile")
    booleanAdapter.toJson(writer, value.hasProfile)
    writer.name("attributes")
    nullableBeenVerifiedAttributesAdapter.toJson(writer, value.attributes)
    writer.endObject()
  }
}
