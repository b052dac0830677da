/*
 * Converts AnalyticEvent to and from a JSON object with Moshi. fromJson accepts keys in any order
 * and matches each against a fixed option list. It hands string values to one shared String
 * adapter and properties to a Map adapter, and skips unknown keys. Once the object closes, it
 * throws if any of the four fields was never seen. toJson always writes the four keys in
 * declaration order.
 */
package com.dorlalin.core.entity.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AnalyticEventJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticEvent>() {
    /**
     * This order fixes the indices 0 to 3 that fromJson's when branches expect, so reordering the
     * names would route values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceID", "event", "properties", "createdAt")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceID")
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "properties")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AnalyticEvent").append(')')
    }

    override fun fromJson(reader: JsonReader): AnalyticEvent {
        var deviceID: String? = null
        var event: String? = null
        var properties: Map<String, Any>? = null
        var createdAt: String? = null
        reader.beginObject()
        // Duplicate keys are accepted, and the last value read for a key wins.
        while (reader.hasNext()) {
            // selectName gives the option index, or -1 for an unrecognized key, which is then
            // skipped together with its value.
            val index  = reader.selectName(options)
            when(index) {
                0 -> {
                    // An explicit JSON null fails here at once, while an absent key fails only
                    // after endObject.
                    deviceID  = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceID", "deviceID", reader)
                }
                1 -> {
                    event  = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event", reader)
                }
                2 -> {
                    properties  = mapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties", "properties",
                             reader)
                }
                3 -> {
                    createdAt  = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt",
                             reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"event":"x","properties":{},"createdAt":"t"} reaches this check and throws
        // missingProperty for deviceID.
        if (deviceID == null) {
            throw Util.missingProperty("deviceID", "deviceID", reader)
        }
        if (event == null) {
            throw Util.missingProperty("event", "event", reader)
        }
        if (properties == null) {
            throw Util.missingProperty("properties", "properties", reader)
        }
        if (createdAt == null) {
            throw Util.missingProperty("createdAt", "createdAt", reader)
        }

        return AnalyticEvent(deviceID, event, properties, createdAt)
    }

    override fun toJson(writer: JsonWriter, value_: AnalyticEvent?) {
        if (value_ == null) {
            // A null event can only be written through a nullSafe wrapper around this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceID")
        stringAdapter.toJson(writer, value_.deviceID)
        writer.name("event")
        stringAdapter.toJson(writer, value_.event)
        writer.name("properties")
        mapOfStringAnyAdapter.toJson(writer, value_.properties)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.endObject()
    }
}
