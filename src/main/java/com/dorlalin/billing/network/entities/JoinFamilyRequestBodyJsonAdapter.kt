/*
 * Moshi adapter that reads and writes JoinFamilyRequestBody as a JSON object with the string
 * fields code and deviceID. fromJson walks the object once, matching each key against a prebuilt
 * options table and passing each value to one shared String adapter, then builds the body only if
 * both fields were seen. toJson writes the two fields in a fixed order.
 */
package com.dorlalin.billing.network.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class JoinFamilyRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JoinFamilyRequestBody>() {

    /**
     * Positions here are the indexes selectName returns, so 0 must stay code and 1 deviceID to
     * match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "deviceID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): com.dorlalin.billing.network.entities.JoinFamilyRequestBody {
        var code: String? = null
        var deviceID: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, separately from an absent key, which
                // fails later as a missing property.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> deviceID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceID", "deviceID", reader)
                -1 -> {
                    // Unknown keys, such as "extra": 1, are consumed and ignored rather than
                    // rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return com.dorlalin.billing.network.entities.JoinFamilyRequestBody(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            deviceID = deviceID ?: throw Util.missingProperty("deviceID", "deviceID", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: com.dorlalin.billing.network.entities.JoinFamilyRequestBody?) {
        // Null is refused outright; a caller that needs to write null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("deviceID")
        stringAdapter.toJson(writer, value.deviceID)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("JoinFamilyRequestBody").append(')')
    }
}
