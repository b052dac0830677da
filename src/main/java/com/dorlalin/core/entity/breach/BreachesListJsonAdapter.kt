/*
 * Converts BreachesList to and from a JSON object: fromJson walks the keys, hands the "breaches"
 * array to a list adapter built from the given Moshi instance, and throws if that array is null or
 * absent; toJson writes the one key back.
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * JSON adapter for [BreachesList].
 */
public class BreachesListJsonAdapter(moshi: Moshi) : JsonAdapter<BreachesList>() {
    /**
     * selectName returns index 0 for "breaches" and -1 for any other key, which drives the when in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("breaches")

    private val listOfMutableJalreNexAdapter: JsonAdapter<List<MutableJalreNex>> = moshi.adapter(
        Types.newParameterizedType(List::class.java,
            MutableJalreNex::class.java), emptySet(), "breaches")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BreachesList").append(')')
    }

    override fun fromJson(reader: JsonReader): BreachesList {
        var breaches: List<MutableJalreNex>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once rather than being stored; if the key
                // appears twice, the last value wins.
                0 -> breaches = listOfMutableJalreNexAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "breaches", "breaches", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, breaches is still null here and missingProperty throws, so
        // every returned BreachesList has a list.
        return BreachesList(breaches = breaches ?: throw Util.missingProperty("breaches", "breaches", reader))
    }

    override fun toJson(writer: JsonWriter, value_: BreachesList?) {
        if (value_ == null) {
            // Nulls are rejected; wrapping with nullSafe lets a null value be written as JSON
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("breaches")
        listOfMutableJalreNexAdapter.toJson(writer, value_.breaches)
        writer.endObject()
    }
}
