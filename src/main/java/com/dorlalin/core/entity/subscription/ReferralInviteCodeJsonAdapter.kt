/*
 * Reads and writes ReferralInviteCode as a JSON object with code, count and url keys. fromJson
 * collects each known field into a nullable local, skips unknown keys and builds the result only
 * after the object closes, so key order does not matter. toJson writes the three fields in a fixed
 * order and refuses a null value.
 */
package com.dorlalin.core.entity.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * JSON adapter for [ReferralInviteCode].
 */
class ReferralInviteCodeJsonAdapter(moshi: Moshi) : JsonAdapter<ReferralInviteCode>() {
    /**
     * Positions 0, 1 and 2 are what selectName returns in fromJson, so this order must match the
     * when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "count", "url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "count")

    override fun fromJson(reader: JsonReader): ReferralInviteCode {
        var code: String? = null
        var count: Int? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value; an explicit null throws instead of
                // counting as absent.
                0 -> code = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("code", "code", reader)
                1 -> count = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("count", "count", reader)
                2 -> url = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown keys give -1; both the name and the value are skipped so the reader
                    // stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and raises a missing-property error; for
        // example {"code":"a","count":1} fails on url.
        return ReferralInviteCode(
            code = code ?: throw missingProperty("code", "code", reader),
            count = count ?: throw missingProperty("count", "count", reader),
            url = url ?: throw missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReferralInviteCode?) {
        // Callers that need nullable output wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(40)
        sb.append("GeneratedJsonAdapter(")
            .append("ReferralInviteCode")
            .append(')')
        return sb.toString()
    }
}
