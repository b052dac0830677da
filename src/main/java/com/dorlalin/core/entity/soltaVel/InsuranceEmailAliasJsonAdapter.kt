/*
 * Converts InsuranceEmailAlias to and from a JSON object with a single "emailAlias" key. The
 * string value itself is handled by an adapter taken from the Moshi instance passed to the
 * constructor. Reading walks the object's names, keeps the value in a local variable, then builds
 * the data class once the object is closed. Writing emits that one field.
 */
package com.dorlalin.core.entity.soltaVel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class InsuranceEmailAliasJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InsuranceEmailAlias>() {
    /**
     * selectName returns index 0 for the "emailAlias" key and -1 for any name not listed here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("emailAlias")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "emailAlias",
        )

    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("InsuranceEmailAlias").append(')')
        }

    override fun fromJson(reader: JsonReader): InsuranceEmailAlias {
        var emailAlias: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    emailAlias =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "emailAlias",
                                "emailAlias",
                                reader,
                            )
                }

                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON null value has already thrown unexpectedNull in the branch above. An absent key
        // reaches this line with a null local and throws missingProperty instead.
        return InsuranceEmailAlias(
            emailAlias ?: throw Util.missingProperty("emailAlias", "emailAlias", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: InsuranceEmailAlias?,
    ) {
        // A null input is refused rather than written as JSON null. Wrapping this adapter with
        // nullSafe is what allows nullable values to be written.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("emailAlias")
        stringAdapter.toJson(writer, value.emailAlias)
        writer.endObject()
    }
}
