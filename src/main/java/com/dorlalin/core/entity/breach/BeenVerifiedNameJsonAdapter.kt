/*
 * Reads and writes the name entity by streaming. The nested parts object goes to Moshi's adapter
 * for the parts type, and the three strings go to one shared String adapter. fromJson collects
 * each recognised key into a nullable local and fails on an explicit null as soon as it is read.
 * It checks for absent keys only after the object is closed. toJson writes the fields in the order
 * full, parts, first_seen, last_seen.
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class BeenVerifiedNameJsonAdapter(moshi: Moshi) : JsonAdapter<BeenVerifiedName>() {
    private val options = JsonReader.Options.of("full", "parts", "first_seen", "last_seen")
    /**
     * A single String adapter is shared by full, first_seen and last_seen.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "full"
    )
    /**
     * The adapter Moshi resolves for the parts type handles the nested object, so that adapter's
     * own rules on missing or null fields apply inside "parts".
     */
    private val beenVerifiedNamePartsAdapter: JsonAdapter<BeenVerifiedNameParts> = moshi.adapter(
        BeenVerifiedNameParts::class.java,
        emptySet(),
        "parts"
    )

    override fun toString(): String {
        val builder = StringBuilder(38)

        return builder.append("GeneratedJsonAdapter(").append("BeenVerifiedName").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): BeenVerifiedName? {
        reader.beginObject()

        var full: String? = null
        var parts: BeenVerifiedNameParts? = null
        var first_seen: String? = null
        var last_seen: String? = null

        while (reader.hasNext()) {
            // Unknown names give -1. Their values, even arrays or objects, are consumed whole so
            // that the loop stays aligned on the next name.
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Duplicate keys are accepted: a later "full" overwrites the earlier value
                    // without error.
                    full = stringAdapter.fromJson(reader)
                    if (full == null) {
                        throw Util.unexpectedNull(
                            "full",
                            "full",
                            reader
                        )
                    }
                }
                1 -> {
                    // A null "parts" is rejected here, but an empty object {} is passed on to the
                    // nested adapter and judged there.
                    parts = beenVerifiedNamePartsAdapter.fromJson(reader)
                    if (parts == null) {
                        throw Util.unexpectedNull(
                            "parts",
                            "parts",
                            reader
                        )
                    }
                }
                2 -> {
                    first_seen = stringAdapter.fromJson(reader)
                    if (first_seen == null) {
                        throw Util.unexpectedNull(
                            "first_seen",
                            "first_seen",
                            reader
                        )
                    }
                }
                3 -> {
                    last_seen = stringAdapter.fromJson(reader)
                    if (last_seen == null) {
                        throw Util.unexpectedNull(
                            "last_seen",
                            "last_seen",
                            reader
                        )
                    }
                }
            }
        }

        reader.endObject()
        // The first missing key in declaration order is the one reported, so an object with only
        // "parts" and "last_seen" fails on full.
        if (full == null) {
            throw Util.missingProperty("full", "full", reader)
        } else if (parts == null) {
            throw Util.missingProperty("parts", "parts", reader)
        } else if (first_seen == null) {
            throw Util.missingProperty("first_seen", "first_seen", reader)
        } else if (last_seen == null) {
            throw Util.missingProperty("last_seen", "last_seen", reader)
        } else {
            return BeenVerifiedName(full, parts, first_seen, last_seen)
        }
    }

    override fun toJson(writer: JsonWriter, value: BeenVerifiedName?) {
        if (value == null) {
            // A null value is refused rather than written as JSON null, so callers must wrap the
            // adapter with nullSafe() for nullable fields.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("full")
        this.stringAdapter.toJson(writer, value.full)
        writer.name("parts")
        this.beenVerifiedNamePartsAdapter.toJson(writer, value.parts)
        writer.name("first_seen")
        this.stringAdapter.toJson(writer, value.first_seen)
        writer.name("last_seen")
        this.stringAdapter.toJson(writer, value.last_seen)
        writer.endObject()
    }
}
