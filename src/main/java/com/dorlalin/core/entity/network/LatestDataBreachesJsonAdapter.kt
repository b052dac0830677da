/*
 * Converts LatestDataBreaches to and from JSON. The count and affectedUsers keys must hold
 * non-null numbers, so fromJson throws if either is null or absent, while results may be null or
 * missing. Each list element is handed to the BreachResult adapter that Moshi resolves, so that
 * adapter's lenient rules apply inside the list.
 */
package com.dorlalin.core.entity.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class LatestDataBreachesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LatestDataBreaches>() {
    /**
     * Index 0 is count, 1 is affectedUsers and 2 is results, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "affectedUsers", "results")

    /**
     * One adapter is shared by both required totals.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!,
            setOf(), "count")

    private val nullableListOfBreachResultAdapter: JsonAdapter<List<BreachResult?>?> =
            moshi.adapter<List<BreachResult?>?>(Types.newParameterizedType(List::class.java,
            BreachResult::class.java), setOf(), "results")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("LatestDataBreaches").append(')')
    }

    override fun fromJson(reader: JsonReader): LatestDataBreaches {
        // Nullable locals let the code tell, after the loop, whether a key ever appeared.
        var count: Long? = null
        var affectedUsers: Long? = null
        var results: List<BreachResult?>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null here is an error, not a default of zero.
                0 -> count = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                        "count", reader)
                1 -> affectedUsers = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("affectedUsers",
                        "affectedUsers", reader)
                2 -> results = nullableListOfBreachResultAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and makes construction throw; for
        // example, {"affectedUsers":5} fails on count.
        return LatestDataBreaches(
                count = count ?: throw Util.missingProperty("count", "count", reader),
                affectedUsers = affectedUsers ?: throw Util.missingProperty("affectedUsers",
                        "affectedUsers", reader),
                results = results
        )
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value_: LatestDataBreaches?) {
        // Only a null top-level value is rejected here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        longAdapter.toJson(writer, value_.count)
        writer.name("affectedUsers")
        longAdapter.toJson(writer, value_.affectedUsers)
        writer.name("results")
        nullableListOfBreachResultAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
