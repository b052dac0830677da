/*
 * Converts BeenVerifiedEmail to and from JSON with one shared string adapter and one boolean
 * adapter. Reading keeps the value of each known key in a nullable local and skips unknown keys.
 * Only after the object closes does it check that all seven keys were seen before calling the
 * constructor. Writing always emits the seven keys in the same order as the options list.
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BeenVerifiedEmailJsonAdapter(moshi: Moshi) : JsonAdapter<BeenVerifiedEmail>() {
  /**
   * Index order matters: selectName returns a position in this list, and the when branches below
   * rely on 0 being email_address through 6 being last_seen.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email_address", "type",
      "address_md5", "is_disposable", "is_public_provider", "first_seen", "last_seen")

  /**
   * One adapter serves all five string properties, even though it was created with the
   * email_address name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email_address")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "is_disposable")

  /**
   * Capacity 39 is the exact output length: 21 + 17 + 1.
   */
  override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(")
      .append("BeenVerifiedEmail").append(')') }

  override fun fromJson(reader: JsonReader): BeenVerifiedEmail {
    // Null here means the key has not been seen yet, which lets the constructor step tell an
    // absent key from a present one.
    var email_address: String? = null
    var type: String? = null
    var address_md5: String? = null
    var is_disposable: Boolean? = null
    var is_public_provider: Boolean? = null
    var first_seen: String? = null
    var last_seen: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws at once with the property's name, and a repeated key
        // overwrites the earlier value.
        0 -> email_address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "email_address", "email_address", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> address_md5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address_md5",
            "address_md5", reader)
        3 -> is_disposable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "is_disposable", "is_disposable", reader)
        4 -> is_public_provider = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("is_public_provider", "is_public_provider", reader)
        5 -> first_seen = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("first_seen",
            "first_seen", reader)
        6 -> last_seen = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last_seen",
            "last_seen", reader)
      }
    }
    reader.endObject()
    // Any local still null here was never present in the input. missingProperty reports the first
    // such one in constructor argument order.
    return BeenVerifiedEmail(
        email_address = email_address ?: throw Util.missingProperty("email_address",
            "email_address", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        address_md5 = address_md5 ?: throw Util.missingProperty("address_md5", "address_md5", reader),
        is_disposable = is_disposable ?: throw Util.missingProperty("is_disposable",
            "is_disposable", reader),
        is_public_provider = is_public_provider ?: throw Util.missingProperty(
            "is_public_provider", "is_public_provider", reader),
        first_seen = first_seen ?: throw Util.missingProperty("first_seen", "first_seen", reader),
        last_seen = last_seen ?: throw Util.missingProperty("last_seen", "last_seen", reader)
    )
  }

  /**
   * Every property is written with no conditional keys, so reading the output back with fromJson
   * gives an equal instance.
   */
  override fun toJson(writer: JsonWriter, value: BeenVerifiedEmail?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email_address")
    stringAdapter.toJson(writer, value.email_address)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("address_md5")
    stringAdapter.toJson(writer, value.address_md5)
    writer.name("is_disposable")
    booleanAdapter.toJson(writer, value.is_disposable)
    writer.name("is_public_provider")
    booleanAdapter.toJson(writer, value.is_public_provider)
    writer.name("first_seen")
    stringAdapter.toJson(writer, value.first_seen)
    writer.name("last_seen")
    stringAdapter.toJson(writer, value.last_seen)
    writer.endObject()
  }
}
