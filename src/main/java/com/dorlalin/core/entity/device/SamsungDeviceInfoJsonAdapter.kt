/*
 * Converts SamsungDeviceInfo to and from a JSON object with the keys pda, csc, version and
 * countryCode, using Moshi. fromJson reads the keys in any order into nullable locals and builds
 * the object only after the closing brace, so a missing or null key raises an error instead of
 * yielding a default. toJson writes the same four keys in a fixed order. It delegates strings and
 * the integer to adapters fetched from the supplied Moshi at construction.
 */
package com.dorlalin.core.entity.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtils
class SamsungDeviceInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SamsungDeviceInfo>() {
    /**
     * The index of each name here is what selectName returns, so the when branches in fromJson
     * depend on this order, and any reordering must be matched there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pda",
        "csc",
        "version",
        "countryCode"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "pda")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "version")
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("SamsungDeviceInfo").append(')') }

    override fun fromJson(reader: JsonReader): SamsungDeviceInfo {
        reader.beginObject()
        var pda: String? = null
        var csc: String? = null
        var version: Int? = null
        var countryCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a known key fails at once, with the key name and
                // reader path, rather than being treated as absent.
                0 -> pda = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("pda",
                        "pda", reader)
                1 -> csc = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("csc",
                        "csc", reader)
                2 -> version = intAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("version",
                        "version", reader)
                3 -> countryCode = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull(
                        "countryCode", "countryCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Keys outside the option list, for example a stray "model" key, are consumed
                    // and dropped, so extra fields do not stop the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four keys must have appeared. Otherwise missingProperty reports the first absent one
        // in argument order.
        return SamsungDeviceInfo(
            pda = pda ?: throw JsonUtils.missingProperty("pda", "pda", reader),
            csc = csc ?: throw JsonUtils.missingProperty("csc", "csc", reader),
            version = version ?: throw JsonUtils.missingProperty("version", "version", reader),
                countryCode = countryCode ?: throw JsonUtils.missingProperty("countryCode", "countryCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SamsungDeviceInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pda")
        stringAdapter.toJson(writer, value.pda)
        writer.name("csc")
        stringAdapter.toJson(writer, value.csc)
        writer.name("version")
        intAdapter.toJson(writer, value.version)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)
        writer.endObject()
    }
}
