package com.dorlalin.core.entity.breach

import ui.JsonAdapter
import ui.JsonReader
import ui.JsonWriter
import ui.Moshi
import vi.Util

/**
 * Reads and writes BeenVerifiedEmail under the seven names listed in options.
 */
internal class BeenVerifiedEmailJsonAdapter(moshi: Moshi) : JsonAdapter<BeenVerifiedEmail>() {
  /**
   * Positions here are the branch numbers in fromJson: email_address is 0 and last_seen is 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email_address", "type",
      "address_md5", "is_disposable", "is_public_provider", "first_seen", "last_seen")

  /**
   * One instance serves all five String properties, and booleanAdapter serves both Booleans.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email_address")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "is_disposable")

  override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(")
      .append("BeenVerifiedEmail").append(')') }

  /**
   * Each local starts null, so after the loop an absent name can be told apart from a value that
   * was read.
   */
  override fun fromJson(reader: JsonReader): BeenVerifiedEmail {
    var email_address: String? = null
    var type: String? = null
    var address_md5: String? = null
    var is_disposable: Boolean? = null
    var is_public_provider: Boolean? = null
    var first_seen: String? = null
    var last_seen: String? = null
    reader.c()
    while (reader.n()) {
      when (reader.F(options)) {
        -1 -> {
          reader.I()
          reader.J()
        }
        // A JSON null for any property throws here instead of being stored.
        0 -> email_address = stringAdapter.fromJson(reader) ?: throw Util.n(
            "email_address", "email_address", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.n("type", "type",
            reader)
        2 -> address_md5 = stringAdapter.fromJson(reader) ?: throw Util.n("address_md5",
            "address_md5", reader)
        3 -> is_disposable = booleanAdapter.fromJson(reader) ?: throw Util.n(
            "is_disposable", "is_disposable", reader)
        4 -> is_public_provider = booleanAdapter.fromJson(reader) ?: throw
            Util.n("is_public_provider", "is_public_provider", reader)
        5 -> first_seen = stringAdapter.fromJson(reader) ?: throw Util.n("first_seen",
            "first_seen", reader)
        6 -> last_seen = stringAdapter.fromJson(reader) ?: throw Util.n("last_seen",
            "last_seen", reader)
      }
    }
    reader.k()
    // Any local still null means its name never appeared, so construction throws.
    return BeenVerifiedEmail(
        email_address = email_address ?: throw Util.h("email_address",
            "email_address", reader),
        type = type ?: throw Util.h("type", "type", reader),
        address_md5 = address_md5 ?: throw Util.h("address_md5", "address_md5", reader),
        is_disposable = is_disposable ?: throw Util.h("is_disposable",
            "is_disposable", reader),
        is_public_provider = is_public_provider ?: throw Util.h(
            "is_public_provider", "is_public_provider", reader),
        first_seen = first_seen ?: throw Util.h("first_seen", "first_seen", reader),
        last_seen = last_seen ?: throw Util.h("last_seen", "last_seen", reader)
    )
  }

  /**
   * Null values throw. Writing null needs the nullSafe wrapper the message names.
   */
  override fun toJson(writer: JsonWriter, value: BeenVerifiedEmail?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output order follows these calls, not the order of options.
    writer.c()
    writer.p("email_address")
    stringAdapter.toJson(writer, value.email_address)
    writer.p("type")
    stringAdapter.toJson(writer, value.type)
    writer.p("address_md5")
    stringAdapter.toJson(writer, value.address_md5)
    writer.p("is_disposable")
    booleanAdapter.toJson(writer, value.is_disposable)
    writer.p("is_public_provider")
    booleanAdapter.toJson(writer, value.is_public_provider)
    writer.p("first_seen")
    stringAdapter.toJson(writer, value.first_seen)
    writer.p("last_seen")
    stringAdapter.toJson(writer, value.last_seen)
    writer.l()
  }
}
