/*
 * Reads and writes GetCirclesResponse as a JSON object holding one required circles array. Each
 * element is handled by whatever adapter the Moshi instance supplies for Circle.
 */
package com.dorlalin.circle.networking.entities

import com.dorlalin.circle.db.circle.Circle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonUtils
class GetCirclesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetCirclesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("circles")

  /**
   * The adapter is requested for a parameterized List of Circle, so Moshi builds a collection
   * adapter that hands each element to the Circle adapter.
   */
  private val circlesAdapter: JsonAdapter<List<Circle>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      Circle::class.java), emptySet(), "circles")

  override fun toString(): String = buildString(capacity = 40) {
    append("GeneratedJsonAdapter").append('(')
    append("GetCirclesResponse")
    append(')')
  }

  override fun fromJson(reader: JsonReader): GetCirclesResponse {
    var circles: List<Circle>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          circles = circlesAdapter.fromJson(reader)
          // An explicit null array fails here, while an empty array passes and yields an empty
          // list.
          if (circles == null) {
            throw JsonUtils.unexpectedNull("circles", "circles", reader)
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
    // A response with no circles key at all fails with missingProperty once the object is closed.
    return GetCirclesResponse(
        circles = circles ?: throw JsonUtils.missingProperty("circles", "circles", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetCirclesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("circles")
    circlesAdapter.toJson(writer, value.circles)
    writer.endObject()
  }
}
