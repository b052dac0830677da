/*
 * Reads and writes Service2FAData as a JSON object through Moshi, with the same flow as
 * GoogleDrive2FADataJsonAdapter. Keys are matched against the options table in any order, and
 * unknown keys are skipped. Required values are checked after the object closes, and all four keys
 * are written back in a fixed order.
 */
package com.dorlalin.core.entity.two_fa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
public class Service2FADataJsonAdapter(moshi: Moshi) : JsonAdapter<Service2FAData>() {
    /**
     * Indexes 0 to 3 follow this key order and must stay aligned with the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "secretKey", "backupCodes",
            "accountType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "accountType")

    public override fun fromJson(reader: JsonReader): Service2FAData {
        reader.beginObject()
        var userId: String? = null
        var secretKey: String? = null
        var backupCodes: String? = null
        var accountType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                }
                1 -> {
                    secretKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secretKey", "secretKey", reader)
                }
                2 -> {
                    // Here backupCodes is a single string, not a JSONArray, so an array value
                    // fails in the string adapter.
                    backupCodes = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backupCodes", "backupCodes",
                            reader)
                }
                3 -> {
                    // Both an explicit null and a missing key leave accountType null.
                    accountType = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // For example, {"userId":"u","secretKey":"k","backupCodes":"b","x":1} yields
        // Service2FAData(u, k, b, null), with x skipped. Leaving out secretKey instead throws a
        // missing-property error here.
        return Service2FAData(
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                secretKey = secretKey ?: throw Util.missingProperty("secretKey", "secretKey", reader),
                backupCodes = backupCodes ?: throw Util.missingProperty("backupCodes", "backupCodes", reader),
                accountType = accountType
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Service2FAData?) {
        // Null input throws; nullable values must be passed through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("secretKey")
        stringAdapter.toJson(writer, value_.secretKey)
        writer.name("backupCodes")
        stringAdapter.toJson(writer, value_.backupCodes)
        writer.name("accountType")
        nullableStringAdapter.toJson(writer, value_.accountType)
        writer.endObject()
    }

    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("Service2FAData").append(')')
    }
}
