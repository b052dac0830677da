/*
 * Converts BreachResult to and from a JSON object, one field at a time. Each field is read or
 * written through one of four per-type adapters that are looked up once on the Moshi instance at
 * construction. The options table turns each JSON key into a position, and fromJson uses that
 * position to pick which local variable to fill. Reading takes keys in any order, skips unknown
 * keys and leaves missing ones null. Writing names all ten keys in a fixed order.
 */
package com.dorlalin.core.entity.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BreachResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BreachResult>() {
    /**
     * A key's position in this list is the number selectName returns, so the order must match the
     * branches in fromJson; for example, "count" is at index 6 and is read as a Long.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "site",
            "publishDate", "breachDate", "description", "count", "iconURL", "confidence",
            "userBreachDataTypes")

    /**
     * This one adapter serves all seven String fields, not only id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            setOf(), "id")

    /**
     * The boxed Long type lets a JSON null become a null count.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, setOf(),
            "count")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, setOf(),
            "confidence")

    /**
     * The list itself may be null, and each element goes through Moshi's String handling.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String?>?> =
            moshi.adapter<List<String?>?>(Types.newParameterizedType(List::class.java, String::class.java),
            setOf(), "userBreachDataTypes")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BreachResult").append(')')
    }

    /**
     * Each local starts null and changes only when its key appears, so for a repeated key the last
     * value wins.
     */
    override fun fromJson(reader: JsonReader): BreachResult {
        var id: String? = null
        var title: String? = null
        var site: String? = null
        var publishDate: String? = null
        var breachDate: String? = null
        var description: String? = null
        var count: Long? = null
        var iconURL: String? = null
        var confidence: Int? = null
        var userBreachDataTypes: List<String?>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A matching name is consumed and its index returned; an unmatched name gives -1 and
            // is left in place for the branch below to skip.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> site = nullableStringAdapter.fromJson(reader)
                3 -> publishDate = nullableStringAdapter.fromJson(reader)
                4 -> breachDate = nullableStringAdapter.fromJson(reader)
                5 -> description = nullableStringAdapter.fromJson(reader)
                6 -> count = nullableLongAdapter.fromJson(reader)
                7 -> iconURL = nullableStringAdapter.fromJson(reader)
                8 -> confidence = nullableIntAdapter.fromJson(reader)
                9 -> userBreachDataTypes = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must also be skipped, or the next pass would try to read it as a
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so a missing key cannot make construction fail.
        return BreachResult(
                id = id,
                title = title,
                site = site,
                publishDate = publishDate,
                breachDate = breachDate,
                description = description,
                count = count,
                iconURL = iconURL,
                confidence = confidence,
                userBreachDataTypes = userBreachDataTypes
        )
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value_: BreachResult?) {
        // Only a null top-level value is rejected; null fields inside a non-null value go to their
        // adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("site")
        nullableStringAdapter.toJson(writer, value_.site)
        writer.name("publishDate")
        nullableStringAdapter.toJson(writer, value_.publishDate)
        writer.name("breachDate")
        nullableStringAdapter.toJson(writer, value_.breachDate)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("count")
        nullableLongAdapter.toJson(writer, value_.count)
        writer.name("iconURL")
        nullableStringAdapter.toJson(writer, value_.iconURL)
        writer.name("confidence")
        nullableIntAdapter.toJson(writer, value_.confidence)
        writer.name("userBreachDataTypes")
        nullableListOfStringAdapter.toJson(writer, value_.userBreachDataTypes)
        writer.endObject()
    }
}
