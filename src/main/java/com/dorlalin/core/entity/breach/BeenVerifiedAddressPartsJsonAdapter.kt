/*
 * Reads and writes BeenVerifiedAddressParts as a JSON object of ten string keys. fromJson takes
 * the keys in whatever order they arrive, routes each through one shared String adapter into a
 * nullable local, and skips keys it does not know. It constructs the object only after the closing
 * brace, and fails if any of the ten keys is absent or null. toJson writes the ten keys back in a
 * fixed order. BeenVerifiedAddressJsonAdapter obtains this adapter from Moshi for its parts field.
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only to resolve the string delegate below and is not stored.
 */
class BeenVerifiedAddressPartsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BeenVerifiedAddressParts>() {
    /**
     * Index positions feed the when in fromJson, from 0 for house_number to 9 for country;
     * inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "house_number",
        "pre_direction",
        "street_name",
        "post_direction",
        "unit",
        "city",
        "state",
        "zip",
        "zip4",
        "country"
    )

    /**
     * All ten fields share this single instance because each is a required String; unlike the
     * outer address adapter, there is no nullable variant here.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "house_number")

    override fun toString(): String {
        return "GeneratedJsonAdapter(BeenVerifiedAddressParts)"
    }

    /**
     * Called with the reader at the start of the parts object; it leaves the reader just past the
     * matching end brace, so the caller can continue with its next key.
     */
    override fun fromJson(reader: JsonReader): BeenVerifiedAddressParts {
        reader.beginObject()

        // Null here means the key has not been seen; since every field is required, any slot still
        // null after the loop raises missingProperty.
        var house_number: String? = null
        var pre_direction: String? = null
        var street_name: String? = null
        var post_direction: String? = null
        var unit: String? = null
        var city: String? = null
        var state: String? = null
        var zip: String? = null
        var zip4: String? = null
        var country: String? = null

        while (reader.hasNext()) {
            // Returns -1 for names outside the table and 0 to 9 otherwise; the branches must cover
            // exactly these values.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unexpected key such as "county" is dropped together with its whole value,
                    // even if that value is a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected immediately with unexpectedNull naming the
                    // field; a repeated key just overwrites the earlier value.
                    house_number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "house_number", "house_number", reader
                    )
                }
                1 -> {
                    pre_direction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pre_direction", "pre_direction", reader
                    )
                }
                2 -> {
                    street_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "street_name", "street_name", reader
                    )
                }
                3 -> {
                    post_direction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "post_direction", "post_direction", reader
                    )
                }
                4 -> {
                    unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "unit", "unit", reader
                    )
                }
                5 -> {
                    city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "city", "city", reader
                    )
                }
                6 -> {
                    state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "state", "state", reader
                    )
                }
                7 -> {
                    zip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "zip", "zip", reader
                    )
                }
                8 -> {
                    zip4 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "zip4", "zip4", reader
                    )
                }
                9 -> {
                    country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "country", "country", reader
                    )
                }
            }
        }

        // After this the object is fully consumed, so any failure below concerns a field that
        // never appeared.
        reader.endObject()

        // Checks run in constructor-argument order, so if both city and zip are missing, the error
        // names city, the earlier one.
        return BeenVerifiedAddressParts(
            house_number = house_number ?: throw Util.missingProperty(
                "house_number", "house_number", reader
            ),
            pre_direction = pre_direction ?: throw Util.missingProperty(
                "pre_direction", "pre_direction", reader
            ),
            street_name = street_name ?: throw Util.missingProperty(
                "street_name", "street_name", reader
            ),
            post_direction = post_direction ?: throw Util.missingProperty(
                "post_direction", "post_direction", reader
            ),
            unit = unit ?: throw Util.missingProperty(
                "unit", "unit", reader
            ),
            city = city ?: throw Util.missingProperty(
                "city", "city", reader
            ),
            state = state ?: throw Util.missingProperty(
                "state", "state", reader
            ),
            zip = zip ?: throw Util.missingProperty(
                "zip", "zip", reader
            ),
            zip4 = zip4 ?: throw Util.missingProperty(
                "zip4", "zip4", reader
            ),
            country = country ?: throw Util.missingProperty(
                "country", "country", reader
            )
        )
    }

    /**
     * Throws instead of writing null; the address adapter always passes its non-null parts value
     * here.
     */
    override fun toJson(writer: JsonWriter, value: BeenVerifiedAddressParts?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Emits every key in the same order as the options table; since all values are non-null,
        // all ten keys appear in the output.
        writer.beginObject()
        writer.name("house_number")
        stringAdapter.toJson(writer, value.house_number)
        writer.name("pre_direction")
        stringAdapter.toJson(writer, value.pre_direction)
        writer.name("street_name")
        stringAdapter.toJson(writer, value.street_name)
        writer.name("post_direction")
        stringAdapter.toJson(writer, value.post_direction)
        writer.name("unit")
        stringAdapter.toJson(writer, value.unit)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.name("zip")
        stringAdapter.toJson(writer, value.zip)
        writer.name("zip4")
        stringAdapter.toJson(writer, value.zip4)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.endObject()
    }
}
