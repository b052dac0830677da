/*
 * Converts JumboFreeUSEnrollmentForm to and from a JSON object with three required string fields
 * (firstName, lastName and email) using Moshi's streaming reader and writer. Reading stores each
 * known field in a local and skips unknown names. The form is built only after the object closes,
 * so the order of fields in the JSON does not matter. Writing always emits the three fields in a
 * fixed order and rejects a null form.
 */
package com.dorlalin.core.entity.soltaVel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class JumboFreeUSEnrollmentFormJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JumboFreeUSEnrollmentForm>() {
  /**
   * The position of each name here is the index that selectName returns below: 0 is firstName, 1
   * is lastName and 2 is email.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName", "email")

  /**
   * All three fields share this one string adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "firstName")

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("JumboFreeUSEnrollmentForm").append(')') }

  public override fun fromJson(reader: JsonReader): JumboFreeUSEnrollmentForm {
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws here at once, while a key that never appears is caught
        // after endObject by missingProperty.
        0 -> firstName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("firstName",
            "firstName", reader)
        1 -> lastName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("lastName",
            "lastName", reader)
        2 -> email = stringAdapter.fromJson(reader) ?: throw unexpectedNull("email", "email",
            reader)
        else -> {  }
      }
    }
    reader.endObject()
    return JumboFreeUSEnrollmentForm(
        firstName = firstName ?: throw missingProperty("firstName", "firstName", reader),
        lastName = lastName ?: throw missingProperty("lastName", "lastName", reader),
        email = email ?: throw missingProperty("email", "email", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: JumboFreeUSEnrollmentForm?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }
}
