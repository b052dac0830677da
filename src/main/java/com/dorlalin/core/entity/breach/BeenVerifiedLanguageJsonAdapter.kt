/*
 * Converts between JSON objects and the language entity using Moshi's streaming reader and writer.
 * fromJson reads the object's names in a single pass, matches each against a fixed option list,
 * and keeps the last value seen for each key. Only after the closing brace does it check that both
 * keys arrived. toJson writes both fields in a fixed order through the same String adapter that
 * reading uses.
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class BeenVerifiedLanguageJsonAdapter(moshi: Moshi) : JsonAdapter<BeenVerifiedLanguage>() {
    /**
     * The positions here drive the when branches below: 0 is language and 1 is region, so
     * reordering this list without changing the branches swaps the fields.
     */
    private val options = JsonReader.Options.of("language", "region")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "language"
    )

    override fun toString(): String {
        val builder = StringBuilder(42)

        return builder.append("GeneratedJsonAdapter(").append("BeenVerifiedLanguage").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): BeenVerifiedLanguage? {
        reader.beginObject()

        var language: String? = null
        var region: String? = null
        while (reader.hasNext()) {
            // Any name not in options gives -1, so an extra key such as "country" is skipped along
            // with its whole value, including nested objects.
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    language = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here at once instead of being treated as an
                    // absent key.
                    if (language == null) {
                        throw Util.unexpectedNull(
                            "language",
                            "language",
                            reader
                        )
                    }
                }
                1 -> {
                    region = stringAdapter.fromJson(reader)
                    if (region == null) {
                        throw Util.unexpectedNull(
                            "region",
                            "region",
                            reader
                        )
                    }
                }
            }
        }

        reader.endObject()
        // The checks run in field order, so both {"region":"US"} and an empty object are reported
        // as missing language.
        if (language == null) {
            throw Util.missingProperty("language", "language", reader)
        } else if (region == null) {
            throw Util.missingProperty("region", "region", reader)
        } else {
            return BeenVerifiedLanguage(language, region)
        }
    }

    override fun toJson(writer: JsonWriter, value: BeenVerifiedLanguage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        this.stringAdapter.toJson(writer, value.language)
        writer.name("region")
        this.stringAdapter.toJson(writer, value.region)
        writer.endObject()
    }
}
