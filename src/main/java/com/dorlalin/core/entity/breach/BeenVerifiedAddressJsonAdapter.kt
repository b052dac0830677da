/*
 * Converts BeenVerifiedAddress to and from JSON, one key per constructor property. Reading streams
 * the object's keys and matches each against a fixed name table. It decodes each value with a
 * per-type delegate adapter into a local slot, and builds the object only after the closing brace,
 * once every required slot is filled. Writing emits the nine keys in a fixed order through the
 * same delegates, and the nested parts go to the BeenVerifiedAddressParts adapter. The delegates
 * are resolved once from Moshi at construction and reused on every call.
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * Moshi is used only during construction to look up the delegate adapters; it is a plain
 * constructor parameter, not a stored field.
 */
class BeenVerifiedAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BeenVerifiedAddress>() {
    /**
     * Order matters: selectName returns a matched name's index in this list, so 0 is latitude and
     * 8 is last_seen, and the when branches in fromJson rely on that numbering; adding or
     * reordering a key means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "latitude",
        "longitude",
        "precision",
        "property_record_available",
        "full",
        "type",
        "parts",
        "first_seen",
        "last_seen"
    )

    /**
     * The same instance decodes and encodes both latitude and longitude.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "latitude")

    /**
     * One instance serves all five required string fields: precision, full, type, first_seen and
     * last_seen.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "precision")

    /**
     * Typed as nullable so that a JSON null for property_record_available is stored rather than
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "property_record_available")

    /**
     * Handles the nested parts object; a missing or null subfield makes it throw, and that error
     * propagates out of this adapter's fromJson.
     */
    private val beenVerifiedAddressPartsAdapter: JsonAdapter<BeenVerifiedAddressParts> =
        moshi.adapter(BeenVerifiedAddressParts::class.java, emptySet(), "parts")

    override fun toString(): String {
        return "GeneratedJsonAdapter(BeenVerifiedAddress)"
    }

    /**
     * Expects the reader to be at the start of an object; beginObject fails otherwise.
     */
    override fun fromJson(reader: JsonReader): BeenVerifiedAddress {
        reader.beginObject()

        // A null slot means the key has not been seen yet; a key that appears twice keeps its last
        // value, because each branch simply overwrites.
        var latitude: Double? = null
        var longitude: Double? = null
        var precision: String? = null
        var property_record_available: String? = null
        var full: String? = null
        var type: String? = null
        var parts: BeenVerifiedAddressParts? = null
        var first_seen: String? = null
        var last_seen: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys return -1, and both the name and the value must be consumed.
                    // Otherwise the reader would be left mid-pair and the next selectName would
                    // misread.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with an explicit null fails here at once with unexpectedNull.
                    // This differs from the missingProperty error raised later when the key is
                    // absent altogether.
                    latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "latitude", "latitude", reader
                    )
                }
                1 -> {
                    longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "longitude", "longitude", reader
                    )
                }
                2 -> {
                    precision = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "precision", "precision", reader
                    )
                }
                3 -> {
                    // No null check: both an explicit null and an absent key leave this as null in
                    // the result.
                    property_record_available = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    full = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "full", "full", reader
                    )
                }
                5 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader
                    )
                }
                6 -> {
                    parts = beenVerifiedAddressPartsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "parts", "parts", reader
                    )
                }
                7 -> {
                    first_seen = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "first_seen", "first_seen", reader
                    )
                }
                8 -> {
                    last_seen = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "last_seen", "last_seen", reader
                    )
                }
            }
        }

        // The closing brace is consumed before any required-field check, so a missing field is
        // detected only after the whole object has been read.
        reader.endObject()

        // Worked case: {"latitude":40.7,"longitude":-74.0} with no other keys gets through the
        // loop. It then fails at precision, the first required slot still null, before full or
        // parts are checked.
        return BeenVerifiedAddress(
            latitude = latitude ?: throw Util.missingProperty(
                "latitude", "latitude", reader
            ),
            longitude = longitude ?: throw Util.missingProperty(
                "longitude", "longitude", reader
            ),
            precision = precision ?: throw Util.missingProperty(
                "precision", "precision", reader
            ),
            property_record_available = property_record_available,
            full = full ?: throw Util.missingProperty(
                "full", "full", reader
            ),
            type = type ?: throw Util.missingProperty(
                "type", "type", reader
            ),
            parts = parts ?: throw Util.missingProperty(
                "parts", "parts", reader
            ),
            first_seen = first_seen ?: throw Util.missingProperty(
                "first_seen", "first_seen", reader
            ),
            last_seen = last_seen ?: throw Util.missingProperty(
                "last_seen", "last_seen", reader
            )
        )
    }

    /**
     * Rejects a null value outright; callers that need nullable output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: BeenVerifiedAddress?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // writer.name is called for every key, in the same order as the options table. Whether a
        // null property_record_available appears in the output is left to the writer's null
        // handling.
        writer.beginObject()

        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)

        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)

        writer.name("precision")
        stringAdapter.toJson(writer, value.precision)

        writer.name("property_record_available")
        nullableStringAdapter.toJson(writer, value.property_record_available)

        writer.name("full")
        stringAdapter.toJson(writer, value.full)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("parts")
        beenVerifiedAddressPartsAdapter.toJson(writer, value.parts)

        writer.name("first_seen")
        stringAdapter.toJson(writer, value.first_seen)

        writer.name("last_seen")
        stringAdapter.toJson(writer, value.last_seen)

        writer.endObject()
    }
}
