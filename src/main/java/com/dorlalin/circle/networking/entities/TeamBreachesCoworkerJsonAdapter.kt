/*
 * Converts TeamBreachesCoworker to and from JSON for Moshi. fromJson matches keys by index against
 * options and skips unknown ones. email and count are required and may not be null, while fullName
 * may be null or absent. toJson writes the three keys in a fixed order.
 */
package com.dorlalin.circle.networking.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamBreachesCoworkerJsonAdapter(moshi: Moshi) : JsonAdapter<TeamBreachesCoworker>() {
    val options: JsonReader.Options = JsonReader.Options.of("email", "fullName", "count")
    val emailAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "email")
    /**
     * Declared as String? so that a JSON null for fullName is accepted and passed through
     * unchanged.
     */
    val fullNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet()
        , "fullName")
    val countAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
        emptySet(), "count")

    override fun fromJson(reader: JsonReader): TeamBreachesCoworker {
        var email_0: String? = null
        var fullName_1: String? = null
        var count_2: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    email_0 = emailAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("email", "email", reader)
                }
                1 -> {
                    // No null check here: an explicit null or an absent fullName both leave the
                    // field null.
                    fullName_1 = fullNameAdapter.fromJson(reader)
                }
                2 -> {
                    count_2 = countAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("count", "count", reader)
                }
            }
        }
        reader.endObject()
        // A missing email or count fails with missingProperty. Example: {"email":"x","count":2}
        // succeeds with fullName null, but {"email":"x"} fails on count.
        return TeamBreachesCoworker(email_0 ?: throw
                Util.missingProperty("email", "email", reader), fullName_1, count_2 ?: throw
                Util.missingProperty("count", "count", reader))
    }

    /**
     * fullName is always written, as JSON null when it has no value; a null coworker throws unless
     * the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TeamBreachesCoworker?) {
        if (value_ == null) {
            throw
                    NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        emailAdapter.toJson(writer, value_.email)
        writer.name("fullName")
        fullNameAdapter.toJson(writer, value_.fullName)
        writer.name("count")
        countAdapter.toJson(writer, value_.count)
        writer.endObject()
    }

    /**
     * The capacity 42 equals the 21 + 20 + 1 characters appended.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("TeamBreachesCoworker").append(')') }
}
