/*
 * Reads and writes an EmailDataLeakCount as a flat JSON object with the keys id, contactId,
 * contactEmail, count and lastScanned. fromJson walks the object and collects each field into a
 * nullable local, then builds the value only once all five are present. toJson writes the same
 * keys in the same order. Three delegate adapters, taken from the Moshi instance in the
 * constructor, handle the String, Long and Int values, and the Long one serves both contactId and
 * lastScanned.
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EmailDataLeakCountJsonAdapter(moshi: Moshi) : JsonAdapter<EmailDataLeakCount>() {
  /**
   * The key order here fixes the indexes that selectName returns and that the when branches in
   * fromJson match on, so reordering these keys means renumbering those branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "contactId", "contactEmail", "count", "lastScanned")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Shared by contactId and lastScanned; the last argument only names the field for error
   * messages.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
      "contactId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "count")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("EmailDataLeakCount").append(')')
  }

  override fun fromJson(reader: JsonReader): EmailDataLeakCount {
    var id: String? = null
    var contactId: Long? = null
    var contactEmail: String? = null
    var count: Int? = null
    var lastScanned: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // If a key appears twice, the later value overwrites the earlier one; an explicit JSON
        // null raises an unexpected-null error naming the field.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> contactId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contactId",
            "contactId", reader)
        2 -> contactEmail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contactEmail",
            "contactEmail", reader)
        3 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
        4 -> lastScanned = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastScanned",
            "lastScanned", reader)
      }
    }
    reader.endObject()
    // Any key absent from the object raises a missing-property error, and the checks run in
    // argument order: for example, {"id":"a","count":1} fails on contactId first.
    return EmailDataLeakCount(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        contactId = contactId ?: throw Util.missingProperty("contactId", "contactId", reader),
        contactEmail = contactEmail ?: throw Util.missingProperty("contactEmail", "contactEmail", reader),
        count = count ?: throw Util.missingProperty("count", "count", reader),
        lastScanned = lastScanned ?: throw Util.missingProperty("lastScanned", "lastScanned",
                reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: EmailDataLeakCount?) {
    // A null value is rejected here, so callers that need to write null must wrap the adapter with
    // nullSafe, as the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("contactId")
    longAdapter.toJson(writer, value.contactId)
    writer.name("contactEmail")
    stringAdapter.toJson(writer, value.contactEmail)
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.name("lastScanned")
    longAdapter.toJson(writer, value.lastScanned)
    writer.endObject()
  }
}
