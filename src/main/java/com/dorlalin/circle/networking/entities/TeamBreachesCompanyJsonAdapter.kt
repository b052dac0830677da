/*
 * Converts TeamBreachesCompany to and from JSON for Moshi, which finds this class by name through
 * the @JsonClass annotation on the model. fromJson walks the object's keys, matches each against
 * options by index, and fills one nullable local per field. After the object ends, every local
 * must be set or the read fails. toJson writes all eight keys in a fixed order using a single
 * shared int adapter.
 */
package com.dorlalin.circle.networking.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamBreachesCompanyJsonAdapter(moshi: Moshi) : JsonAdapter<TeamBreachesCompany>() {
    /**
     * The position of each name here is the number selectName returns for it, and those numbers
     * select the branches below. Reordering this list without reordering the branches would put
     * values into the wrong fields.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "breachCount",
        "passwords",
        "addresses",
        "creditCards",
        "driversLicenses",
        "emails",
        "ssn",
        "phones"
    )
    /**
     * One Int adapter serves all eight fields, because every field has the same primitive type.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(),
        "breachCount")

    override fun fromJson(reader: JsonReader): TeamBreachesCompany {
        // Each local starts as null to mean "key not seen yet". That lets the code after endObject
        // tell a missing key apart from a present one.
        var breachCount_0: Int? = null
        var passwords_1: Int? = null
        var addresses_2: Int? = null
        var creditCards_3: Int? = null
        var driversLicenses_4: Int? = null
        var emails_5: Int? = null
        var ssn_6: Int? = null
        var phones_7: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their whole value. For
                    // example, {"breachCount":3,"extra":[1,2],...} ignores extra.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with a null value fails at once via unexpectedNull instead of
                    // being stored. If a key appears twice, the later value overwrites the earlier
                    // one.
                    breachCount_0 = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("breachCount", "breachCount", reader)
                }
                1 -> {
                    passwords_1 = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("passwords", "passwords", reader)
                }
                2 -> {
                    addresses_2 = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("addresses", "addresses", reader)
                }
                3 -> {
                    creditCards_3 = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("creditCards", "creditCards", reader)
                }
                4 -> {
                    driversLicenses_4 = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("driversLicenses", "driversLicenses", reader)
                }
                5 -> {
                    emails_5 = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("emails", "emails", reader)
                }
                6 -> {
                    ssn_6 = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("ssn", "ssn", reader)
                }
                7 -> {
                    phones_7 = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("phones", "phones", reader)
                }
            }
        }
        reader.endObject()
        // Any of the eight keys absent from the object raises missingProperty, checked in field
        // order. The first absent key in that order is the one reported.
        return TeamBreachesCompany(breachCount_0 ?: throw
                Util.missingProperty("breachCount", "breachCount", reader), passwords_1 ?: throw
                Util.missingProperty("passwords", "passwords", reader), addresses_2 ?: throw
                Util.missingProperty("addresses", "addresses", reader), creditCards_3 ?: throw
                Util.missingProperty("creditCards", "creditCards", reader)
                , driversLicenses_4 ?: throw
                Util.missingProperty("driversLicenses", "driversLicenses", reader)
                , emails_5 ?: throw
                Util.missingProperty("emails", "emails", reader), ssn_6 ?: throw
                Util.missingProperty("ssn", "ssn", reader), phones_7 ?: throw
                Util.missingProperty("phones", "phones", reader))
    }

    /**
     * A null value throws; callers that need nulls wrap this adapter with Moshi's nullSafe(),
     * which handles null before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value_: TeamBreachesCompany?) {
        if (value_ == null) {
            throw
                    NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("breachCount")
        intAdapter.toJson(writer, value_.breachCount)
        writer.name("passwords")
        intAdapter.toJson(writer, value_.passwords)
        writer.name("addresses")
        intAdapter.toJson(writer, value_.addresses)
        writer.name("creditCards")
        intAdapter.toJson(writer, value_.creditCards)
        writer.name("driversLicenses")
        intAdapter.toJson(writer, value_.driversLicenses)
        writer.name("emails")
        intAdapter.toJson(writer, value_.emails)
        writer.name("ssn")
        intAdapter.toJson(writer, value_.ssn)
        writer.name("phones")
        intAdapter.toJson(writer, value_.phones)
        writer.endObject()
    }

    /**
     * The capacity 41 equals the 21 + 19 + 1 characters appended.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TeamBreachesCompany").append(')') }
}
