package com.dorlalin.core.entity.breach

import ui.JsonAdapter
import ui.JsonReader
import ui.JsonWriter
import ui.Moshi
import vi.Util

/**
 * Key positions set the index that the when below matches on: "id" is 0 and "lastScanned" is 4.
 * Reordering keys without reordering the branches sends values to the wrong fields.
 */
class EmailDataLeakCountJsonAdapter(moshi: Moshi) : JsonAdapter<EmailDataLeakCount>() {
  private val options: JsonReader.Options =
      JsonReader.Options.a("id", "contactId", "contactEmail", "count", "lastScanned")

  /**
   * One adapter serves every field of its type, so id and contactEmail share this one.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.c(String::class.java, emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.c(Long::class.javaPrimitiveType!!, emptySet(),
      "contactId")

  private val intAdapter: JsonAdapter<Int> = moshi.c(Int::class.javaPrimitiveType!!, emptySet(),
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
    reader.c()
    while (reader.n()) {
      when (reader.F(options)) {
        -1 -> {
          reader.I()
          reader.J()
        }
        // An explicit JSON null for any field throws here instead of leaving the local unset.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.n("id", "id", reader)
        1 -> contactId = longAdapter.fromJson(reader) ?: throw Util.n("contactId",
            "contactId", reader)
        2 -> contactEmail = stringAdapter.fromJson(reader) ?: throw Util.n("contactEmail",
            "contactEmail", reader)
        3 -> count = intAdapter.fromJson(reader) ?: throw Util.n("count", "count", reader)
        4 -> lastScanned = longAdapter.fromJson(reader) ?: throw Util.n("lastScanned",
            "lastScanned", reader)
      }
    }
    reader.k()
    // Every field is required. A key missing from the object leaves its local null, so
    // construction throws.
    return EmailDataLeakCount(
        id = id ?: throw Util.h("id", "id", reader),
        contactId = contactId ?: throw Util.h("contactId", "contactId", reader),
        contactEmail = contactEmail ?: throw Util.h("contactEmail", "contactEmail", reader),
        count = count ?: throw Util.h("count", "count", reader),
        lastScanned = lastScanned ?: throw Util.h("lastScanned", "lastScanned",
                reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: EmailDataLeakCount?) {
    // Null is rejected outright. Callers that need null output must wrap this adapter with
    // nullSafe(), as the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.p("id")
    stringAdapter.toJson(writer, value.id)
    writer.p("contactId")
    longAdapter.toJson(writer, value.contactId)
    writer.p("contactEmail")
    stringAdapter.toJson(writer, value.contactEmail)
    writer.p("count")
    intAdapter.toJson(writer, value.count)
    writer.p("lastScanned")
    longAdapter.toJson(writer, value.lastScanned)
    writer.l()
  }
}
