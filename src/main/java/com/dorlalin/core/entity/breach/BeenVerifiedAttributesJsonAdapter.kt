/*
 * Converts the attribute record to and from a JSON object with Moshi. The constructor asks Moshi
 * for one delegate adapter per distinct property type. fromJson matches each key against a fixed
 * name table, hands the value to the matching delegate and then builds the record, while toJson
 * writes the same seventeen keys in the same order. The delegates live as long as this adapter and
 * are reused on every call, and properties whose types agree share a single delegate.
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BeenVerifiedAttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BeenVerifiedAttributes>() {

    /**
     * The position of each name here is the index selectName returns, and fromJson's when branches
     * rely on those indices (report_info is 0, origin_countries is 16), so inserting or reordering
     * a name means renumbering those branches as well.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "report_info",
        "bvids",
        "names",
        "addresses",
        "dob",
        "gender",
        "emails",
        "phones",
        "jobs",
        "educations",
        "images",
        "social",
        "user_ids",
        "usernames",
        "languages",
        "ethnicities",
        "origin_countries"
    )

    private val nullableBeenVerifiedReportInfoAdapter: JsonAdapter<BeenVerifiedReportInfo?> =
        moshi.adapter(BeenVerifiedReportInfo::class.java, emptySet(), "report_info")

    /**
     * This one delegate serves all four List<String> properties (bvids, user_ids, usernames,
     * origin_countries), even though only the first field name is passed here.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "bvids")

    private val nullableListOfBeenVerifiedNameAdapter: JsonAdapter<List<BeenVerifiedName>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BeenVerifiedName::class.java), emptySet(), "names")

    private val nullableListOfBeenVerifiedAddressAdapter: JsonAdapter<List<BeenVerifiedAddress>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BeenVerifiedAddress::class.java), emptySet(), "addresses")

    /**
     * Shared by dob, gender and ethnicities, so ethnicities is read and written as a single string
     * rather than as a list.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "dob")

    private val nullableListOfBeenVerifiedEmailAdapter: JsonAdapter<List<BeenVerifiedEmail>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BeenVerifiedEmail::class.java), emptySet(), "emails")

    private val nullableListOfBeenVerifiedPhoneAdapter: JsonAdapter<List<BeenVerifiedPhone>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BeenVerifiedPhone::class.java), emptySet(), "phones")

    private val nullableListOfBeenVerifiedJobAdapter: JsonAdapter<List<BeenVerifiedJob>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BeenVerifiedJob::class.java), emptySet(), "jobs")

    private val nullableListOfBeenVerifiedEducationAdapter: JsonAdapter<List<BeenVerifiedEducation>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BeenVerifiedEducation::class.java), emptySet(), "educations")

    private val nullableListOfBeenVerifiedImageAdapter: JsonAdapter<List<BeenVerifiedImage>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BeenVerifiedImage::class.java), emptySet(), "images")

    private val nullableListOfBeenVerifiedSocialAdapter: JsonAdapter<List<BeenVerifiedSocial>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BeenVerifiedSocial::class.java), emptySet(), "social")

    private val nullableListOfBeenVerifiedLanguageAdapter: JsonAdapter<List<BeenVerifiedLanguage>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BeenVerifiedLanguage::class.java), emptySet(), "languages")

    /**
     * The builder's capacity of 44 equals the length of the appended text, so it never has to
     * grow.
     */
    override fun toString(): String =
        StringBuilder(44).apply { append("GeneratedJsonAdapter(BeenVerifiedAttributes)") }.toString()

    /**
     * Fails if the next token is not the start of an object. A key absent from the input leaves
     * its property null, an unknown key is skipped, and a repeated key overwrites the earlier
     * value. For example, {"dob":"a","x":1,"dob":"b"} yields dob "b", skips x, and leaves every
     * other property null.
     */
    override fun fromJson(reader: JsonReader): BeenVerifiedAttributes {
        reader.beginObject()

        var report_info: BeenVerifiedReportInfo? = null
        var bvids: List<String>? = null
        var names: List<BeenVerifiedName>? = null
        var addresses: List<BeenVerifiedAddress>? = null
        var dob: String? = null
        var gender: String? = null
        var emails: List<BeenVerifiedEmail>? = null
        var phones: List<BeenVerifiedPhone>? = null
        var jobs: List<BeenVerifiedJob>? = null
        var educations: List<BeenVerifiedEducation>? = null
        var images: List<BeenVerifiedImage>? = null
        var social: List<BeenVerifiedSocial>? = null
        var user_ids: List<String>? = null
        var usernames: List<String>? = null
        var languages: List<BeenVerifiedLanguage>? = null
        var ethnicities: String? = null
        var origin_countries: List<String>? = null

        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1 when the key is
            // not in the table.
            when (reader.selectName(options)) {
                0 -> report_info = nullableBeenVerifiedReportInfoAdapter.fromJson(reader)
                1 -> bvids = nullableListOfStringAdapter.fromJson(reader)
                2 -> names = nullableListOfBeenVerifiedNameAdapter.fromJson(reader)
                3 -> addresses = nullableListOfBeenVerifiedAddressAdapter.fromJson(reader)
                4 -> dob = nullableStringAdapter.fromJson(reader)
                5 -> gender = nullableStringAdapter.fromJson(reader)
                6 -> emails = nullableListOfBeenVerifiedEmailAdapter.fromJson(reader)
                7 -> phones = nullableListOfBeenVerifiedPhoneAdapter.fromJson(reader)
                8 -> jobs = nullableListOfBeenVerifiedJobAdapter.fromJson(reader)
                9 -> educations = nullableListOfBeenVerifiedEducationAdapter.fromJson(reader)
                10 -> images = nullableListOfBeenVerifiedImageAdapter.fromJson(reader)
                11 -> social = nullableListOfBeenVerifiedSocialAdapter.fromJson(reader)
                12 -> user_ids = nullableListOfStringAdapter.fromJson(reader)
                13 -> usernames = nullableListOfStringAdapter.fromJson(reader)
                14 -> languages = nullableListOfBeenVerifiedLanguageAdapter.fromJson(reader)
                15 -> ethnicities = nullableStringAdapter.fromJson(reader)
                16 -> origin_countries = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip the name and its value.
                    reader.skipName()
                    // Without consuming the value as well, the next selectName call would land on
                    // a value instead of a name and the reader would be out of step.
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace, because hasNext returned false only on reaching the end of
        // the object.
        reader.endObject()

        // The arguments are positional and must stay in the data class's constructor order. All
        // seventeen have nullable types, so the record can be built even from an empty object.
        return BeenVerifiedAttributes(
            report_info,
            bvids,
            names,
            addresses,
            dob,
            gender,
            emails,
            phones,
            jobs,
            educations,
            images,
            social,
            user_ids,
            usernames,
            languages,
            ethnicities,
            origin_countries
        )
    }

    /**
     * Writes every key in the fixed order below, whether or not its value is null. A null property
     * is handed to its delegate as null, so whether it appears in the output depends on that
     * delegate and on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: BeenVerifiedAttributes?) {
        if (value_ == null) {
            // A null record cannot be written as an object here, so a caller that may hold null
            // must use the nullSafe wrapper the message names.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Each name must be followed by exactly one value from its delegate before the next name
        // is written, or the writer rejects the sequence.
        writer.name("report_info")
        nullableBeenVerifiedReportInfoAdapter.toJson(writer, value_.report_info)
        writer.name("bvids")
        nullableListOfStringAdapter.toJson(writer, value_.bvids)
        writer.name("names")
        nullableListOfBeenVerifiedNameAdapter.toJson(writer, value_.names)
        writer.name("addresses")
        nullableListOfBeenVerifiedAddressAdapter.toJson(writer, value_.addresses)
        writer.name("dob")
        nullableStringAdapter.toJson(writer, value_.dob)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("emails")
        nullableListOfBeenVerifiedEmailAdapter.toJson(writer, value_.emails)
        writer.name("phones")
        nullableListOfBeenVerifiedPhoneAdapter.toJson(writer, value_.phones)
        writer.name("jobs")
        nullableListOfBeenVerifiedJobAdapter.toJson(writer, value_.jobs)
        writer.name("educations")
        nullableListOfBeenVerifiedEducationAdapter.toJson(writer, value_.educations)
        writer.name("images")
        nullableListOfBeenVerifiedImageAdapter.toJson(writer, value_.images)
        writer.name("social")
        nullableListOfBeenVerifiedSocialAdapter.toJson(writer, value_.social)
        writer.name("user_ids")
        nullableListOfStringAdapter.toJson(writer, value_.user_ids)
        writer.name("usernames")
        nullableListOfStringAdapter.toJson(writer, value_.usernames)
        writer.name("languages")
        nullableListOfBeenVerifiedLanguageAdapter.toJson(writer, value_.languages)
        writer.name("ethnicities")
        nullableStringAdapter.toJson(writer, value_.ethnicities)
        writer.name("origin_countries")
        nullableListOfStringAdapter.toJson(writer, value_.origin_countries)
        writer.endObject()
    }
}
