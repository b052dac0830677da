/*
 * Converts the name-parts entity to and from a flat JSON object of five string fields, all through
 * one shared String adapter. fromJson matches names against a fixed option list and stores each
 * value in a nullable local. It throws on an explicit null the moment that value is read. After
 * endObject it checks the locals in field order and builds the object only when all five are
 * present. toJson writes the keys back in that same order and refuses a null value.
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class BeenVerifiedNamePartsJsonAdapter(moshi: Moshi) : JsonAdapter<BeenVerifiedNameParts>() {
    /**
     * Positions 0 to 4 map to salutation, first_name, middle_name, last_name and suffix in the
     * when below, so this list and the branches must change together.
     */
    private val options = JsonReader.Options.of("salutation", "first_name", "middle_name", "last_name", "suffix")
    /**
     * Every field is a String, so this one adapter reads and writes all five.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "salutation"
    )

    override fun toString(): String {
        val builder = StringBuilder(43)

        return builder.append("GeneratedJsonAdapter(").append("BeenVerifiedNameParts").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): BeenVerifiedNameParts? {
        reader.beginObject()

        var salutation: String? = null
        var first_name: String? = null
        var middle_name: String? = null
        var last_name: String? = null
        var suffix: String? = null
        while (reader.hasNext()) {
            // A name outside the list gives -1, and skipName plus skipValue drop that pair, so
            // unknown keys never fail the parse.
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    salutation = stringAdapter.fromJson(reader)
                    if (salutation == null) {
                        throw Util.unexpectedNull(
                            "salutation",
                            "salutation",
                            reader
                        )
                    }
                }
                1 -> {
                    first_name = stringAdapter.fromJson(reader)
                    if (first_name == null) {
                        throw Util.unexpectedNull(
                            "first_name",
                            "first_name",
                            reader
                        )
                    }
                }
                2 -> {
                    // Only a JSON null throws here; an empty string is accepted as a value.
                    middle_name = stringAdapter.fromJson(reader)
                    if (middle_name == null) {
                        throw Util.unexpectedNull(
                            "middle_name",
                            "middle_name",
                            reader
                        )
                    }
                }
                3 -> {
                    last_name = stringAdapter.fromJson(reader)
                    if (last_name == null) {
                        throw Util.unexpectedNull(
                            "last_name",
                            "last_name",
                            reader
                        )
                    }
                }
                4 -> {
                    // If suffix appears twice, the second value replaces the first, because no
                    // duplicate check is made.
                    suffix = stringAdapter.fromJson(reader)
                    if (suffix == null) {
                        throw Util.unexpectedNull(
                            "suffix",
                            "suffix",
                            reader
                        )
                    }
                }
            }
        }

        reader.endObject()
        // Presence is checked in field order, so {"first_name":"A","last_name":"B"} fails on
        // salutation before middle_name or suffix are considered.
        if (salutation == null) {
            throw Util.missingProperty("salutation", "salutation", reader)
        } else if (first_name == null) {
            throw Util.missingProperty("first_name", "first_name", reader)
        } else if (middle_name == null) {
            throw Util.missingProperty("middle_name", "middle_name", reader)
        } else if (last_name == null) {
            throw Util.missingProperty("last_name", "last_name", reader)
        } else if (suffix == null) {
            throw Util.missingProperty("suffix", "suffix", reader)
        } else {
            return BeenVerifiedNameParts(salutation, first_name, middle_name, last_name, suffix)
        }
    }

    override fun toJson(writer: JsonWriter, value: BeenVerifiedNameParts?) {
        // A null top-level value throws instead of being written as null; wrapping with nullSafe()
        // is the way to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("salutation")
        this.stringAdapter.toJson(writer, value.salutation)
        writer.name("first_name")
        this.stringAdapter.toJson(writer, value.first_name)
        writer.name("middle_name")
        this.stringAdapter.toJson(writer, value.middle_name)
        writer.name("last_name")
        this.stringAdapter.toJson(writer, value.last_name)
        writer.name("suffix")
        this.stringAdapter.toJson(writer, value.suffix)
        writer.endObject()
    }
}
