/*
 * Converts a BeenVerifiedReportInfo to and from a JSON object with the keys query_id, report_id,
 * response_time and proxy_flags. fromJson matches each key against options, decodes its value with
 * an adapter for that field's type, and checks required fields only after the object closes.
 * toJson writes the four keys in the same fixed order. Only query_id may be null or absent; the
 * other three raise an error on a JSON null or a missing key.
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class BeenVerifiedReportInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BeenVerifiedReportInfo>() {
  /**
   * selectName returns the index in this list, which the when branches in fromJson rely on: 0 is
   * query_id and 3 is proxy_flags.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("query_id", "report_id",
      "response_time", "proxy_flags")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "query_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "report_id")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "response_time")

  /**
   * Built from a parameterized List<String> type, so the JSON array is decoded element by element
   * as strings.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "proxy_flags")

  override fun toString(): String = "GeneratedJsonAdapter(BeenVerifiedReportInfo)"

  override fun fromJson(reader: JsonReader): BeenVerifiedReportInfo {
    // A null left in report_id, response_time or proxy_flags after the loop means that key was
    // absent.
    var query_id: String? = null
    var report_id: String? = null
    var response_time: Double? = null
    var proxy_flags: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys (-1) are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        // No null check for query_id, so a JSON null and a missing key both end up as null.
        0 -> query_id = nullableStringAdapter.fromJson(reader)
        1 -> report_id = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("report_id", "report_id", reader)
        2 -> response_time = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("response_time", "response_time", reader)
        3 -> proxy_flags = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("proxy_flags", "proxy_flags", reader)
      }
    }
    reader.endObject()
    // For example, an object holding only query_id and report_id fails here with missingProperty
    // for response_time, the first absent required field checked.
    return BeenVerifiedReportInfo(
        query_id = query_id,
        report_id = report_id ?: throw Util.missingProperty("report_id", "report_id", reader),
        response_time = response_time ?: throw Util.missingProperty("response_time",
            "response_time", reader),
        proxy_flags = proxy_flags ?: throw Util.missingProperty("proxy_flags", "proxy_flags",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, info: BeenVerifiedReportInfo?) {
    // Null input is refused; wrap with nullSafe() to write JSON null instead.
    if (info == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("query_id")
    nullableStringAdapter.toJson(writer, info.query_id)
    writer.name("report_id")
    stringAdapter.toJson(writer, info.report_id)
    writer.name("response_time")
    doubleAdapter.toJson(writer, info.response_time)
    writer.name("proxy_flags")
    listOfStringAdapter.toJson(writer, info.proxy_flags)
    writer.endObject()
  }
}
