/*
 * Converts GoogleStreetImageMeta to and from a JSON object whose one recognised field is status.
 * Reading walks the object's names once and hands each value to a String adapter taken from Moshi
 * at construction. Writing emits that same single field.
 */
package com.dorlalin.core.entity.ftc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GoogleStreetImageMetaJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleStreetImageMeta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter")
            append("(")
            append("GoogleStreetImageMeta")
            append(")")
        }
    }

    override fun fromJson(reader: JsonReader): GoogleStreetImageMeta {
        reader.beginObject()
        var status: String? = null
        while (reader.hasNext()) {
            // selectName returns the index into options, 0 for status, or -1 for any other name.
            // An unknown key is skipped together with its value, so extra fields in the payload
            // are tolerated.
            when (reader.selectName(options)) {
                0 -> {
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing status key leaves the variable null, so building the object throws here. A
        // repeated status key keeps its last value.
        return GoogleStreetImageMeta(
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GoogleStreetImageMeta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
