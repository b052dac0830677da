/*
 * Converts GoogleDrive2FAData to and from a JSON object with Moshi. Field adapters are resolved
 * once in the constructor, and fromJson and toJson share them along with the options key table.
 * fromJson collects keys in any order into nullable locals, then builds the object, failing on
 * absent or null required keys. toJson writes all seven keys in a fixed order.
 */
package com.dorlalin.core.entity.two_fa

import org.json.JSONArray
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.deeplink.ServiceEntityType
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
public class GoogleDrive2FADataJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleDrive2FAData>() {
    /**
     * The order of these keys fixes the indexes that selectName returns, 0 for serviceType through
     * 6 for accountType. Reordering them means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serviceType", "accountName",
            "userId", "secretKey", "backupCodes", "timeStamp", "accountType")

    private val twoFAServiceTypeAdapter: JsonAdapter<ServiceEntityType> = moshi.adapter(ServiceEntityType::class.java, emptySet(),
            "serviceType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountName")

    /**
     * Looked up in the passed Moshi, which must be able to supply an adapter for JSONArray.
     */
    private val jSONArrayAdapter: JsonAdapter<JSONArray> = moshi.adapter(JSONArray::class.java, emptySet(),
            "backupCodes")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "timeStamp")

    /**
     * Uses the same String type as stringAdapter, but its null result is kept, since accountType
     * is the only nullable property.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountType")

    public override fun fromJson(reader: JsonReader): GoogleDrive2FAData {
        reader.beginObject()
        // Locals start as null so a key never read can be told apart from one that was; a
        // duplicate key just overwrites the earlier value.
        var serviceType: ServiceEntityType? = null
        var accountName: String? = null
        var userId: String? = null
        var secretKey: String? = null
        var backupCodes: JSONArray? = null
        var timeStamp: Long? = null
        var accountType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, so extra fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required key fails at once with a
                    // JsonDataException naming that key.
                    serviceType = twoFAServiceTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("serviceType", "serviceType", reader)
                }
                1 -> {
                    accountName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountName", "accountName",
                            reader)
                }
                2 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                }
                3 -> {
                    secretKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secretKey", "secretKey", reader)
                }
                4 -> {
                    backupCodes = jSONArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backupCodes", "backupCodes"
                            , reader)
                }
                5 -> {
                    timeStamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeStamp", "timeStamp", reader)
                }
                6 -> {
                    // There is no null check here: an explicit null and an absent key both leave
                    // accountType null.
                    accountType = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Checks run only after the whole object is read. For {"accountName":"a"} alone,
        // serviceType is checked first, so the error names serviceType even though four other
        // required keys are also absent.
        return GoogleDrive2FAData(
                serviceType = serviceType ?: throw Util.missingProperty("serviceType", "serviceType", reader),
                accountName = accountName ?: throw Util.missingProperty("accountName", "accountName", reader),
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                secretKey = secretKey ?: throw Util.missingProperty("secretKey", "secretKey", reader),
                backupCodes = backupCodes ?: throw Util.missingProperty("backupCodes", "backupCodes", reader),
                timeStamp = timeStamp ?: throw Util.missingProperty("timeStamp", "timeStamp", reader),
                accountType = accountType
        )
    }

    public override fun toJson(writer: JsonWriter, value_: GoogleDrive2FAData?) {
        // This adapter is not null-safe; callers holding a nullable value wrap it in nullSafe()
        // first.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceType")
        twoFAServiceTypeAdapter.toJson(writer, value_.serviceType)
        writer.name("accountName")
        stringAdapter.toJson(writer, value_.accountName)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("secretKey")
        stringAdapter.toJson(writer, value_.secretKey)
        writer.name("backupCodes")
        jSONArrayAdapter.toJson(writer, value_.backupCodes)
        writer.name("timeStamp")
        longAdapter.toJson(writer, value_.timeStamp)
        // A null accountType appears as JSON null only when the writer serializes nulls; otherwise
        // Moshi omits the name and value.
        writer.name("accountType")
        nullableStringAdapter.toJson(writer, value_.accountType)
        writer.endObject()
    }

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GoogleDrive2FAData").append(')')
    }
}
