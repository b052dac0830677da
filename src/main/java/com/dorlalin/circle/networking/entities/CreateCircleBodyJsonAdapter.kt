/*
 * Converts CreateCircleBody to and from a JSON object with four keys. All of them are nullable
 * except type, which falls back to its Kotlin default when absent. fromJson records in a bit mask
 * whether type was read, then uses that mask to pick a constructor. The reflective constructor,
 * looked up on the first read without type, is kept in constructorRef for later calls.
 */
package com.dorlalin.circle.networking.entities

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtils
class CreateCircleBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateCircleBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("circleName", "name", "type",
      "domain")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "circleName")

  private val circleTypeAdapter: JsonAdapter<CircleType> = moshi.adapter(CircleType::class.java,
      emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<CreateCircleBody>? = null

  override fun toString(): String = buildString(capacity = 38) {
    append("GeneratedJsonAdapter").append('(')
    append("CreateCircleBody")
    append(')')
  }

  override fun fromJson(reader: JsonReader): CreateCircleBody {
    var circleName: String? = null
    var name: String? = null
    var type: CircleType? = null
    var domain: String? = null
    // Starts with every bit set, which marks each parameter as not supplied; bit 2 belongs to the
    // third constructor parameter, type.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The three string keys share stringAdapter and have no null check, so a null or missing
          // value leaves the field null.
          circleName = stringAdapter.fromJson(reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
        }
        2 -> {
          type = circleTypeAdapter.fromJson(reader)
          if (type == null) {
            throw JsonUtils.unexpectedNull("type", "type", reader)
          }
          // Clears bit 2: -1 and not 4 gives 0xfffffffb, the value the check after the loop
          // compares against.
          mask0 = mask0 and (0x4 shl 0).inv()
        }
        3 -> {
          domain = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only "type" has a default value; when it was read, the primary constructor is used directly.
    return if (mask0 == 0xfffffffb.toInt()) {
      CreateCircleBody(
          circleName = circleName,
          name = name,
          type = type as CircleType,
          domain = domain
      )
    } else {
      // When type is absent the mask is still -1, so this synthetic constructor is called with the
      // mask and the marker argument. Because bit 2 is set, it substitutes FAMILY for the null
      // type; for example, {"circleName":"A"} yields type FAMILY with null name and domain.
      val localConstructor: Constructor<CreateCircleBody> = constructorRef ?:
          CreateCircleBody::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, CircleType::class.java, String::class.java, Int::class.javaPrimitiveType,
          JsonUtils.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          circleName,
          name,
          type,
          domain,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CreateCircleBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("circleName")
    stringAdapter.toJson(writer, value.circleName)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("type")
    circleTypeAdapter.toJson(writer, value.type)
    writer.name("domain")
    stringAdapter.toJson(writer, value.domain)
    writer.endObject()
  }
}
