/*
 * Moshi adapter for SamsungDeviceUpdateInfo, whose JSON is an object wrapping a single "samsung"
 * key. Reading and writing of that nested value are handed to the SamsungDeviceInfo adapter looked
 * up from Moshi, so that adapter's required-key rules apply inside.
 */
package com.dorlalin.core.entity.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtils
class SamsungDeviceUpdateInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SamsungDeviceUpdateInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("samsung")
    private val samsungDeviceInfoAdapter: JsonAdapter<SamsungDeviceInfo> =
            moshi.adapter(SamsungDeviceInfo::class.java, emptySet(), "samsung")
    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("SamsungDeviceUpdateInfo").append(')') }

    override fun fromJson(reader: JsonReader): SamsungDeviceUpdateInfo {
        reader.beginObject()
        var samsung: SamsungDeviceInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested adapter consumes the whole inner object, and a literal null value for
                // samsung is rejected here with its path.
                0 -> samsung = samsungDeviceInfoAdapter.fromJson(reader) ?: throw
                        JsonUtils.unexpectedNull("samsung", "samsung", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Any other top-level key is skipped, so a body like
                    // {"samsung":{...},"other":1} still parses.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SamsungDeviceUpdateInfo(
            samsung = samsung ?: throw JsonUtils.missingProperty("samsung", "samsung", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SamsungDeviceUpdateInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("samsung")
        samsungDeviceInfoAdapter.toJson(writer, value.samsung)
        writer.endObject()
    }
}
