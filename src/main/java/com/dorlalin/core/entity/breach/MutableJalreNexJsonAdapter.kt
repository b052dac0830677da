/*
 * Converts between JSON objects and MutableJalreNex with Moshi, mapping fourteen JSON keys onto
 * constructor parameters. fromJson reads the keys in any order into locals, rejects JSON nulls,
 * skips unknown keys and records which keys it saw in a bitmask. When every key was seen, it calls
 * the primary constructor directly. Otherwise it looks up, caches and invokes the Kotlin
 * default-argument constructor by reflection, so missing properties take their declared defaults.
 * toJson writes all fourteen keys in a fixed order, using the same key names as the read side,
 * including "id" and "breachId".
 */
package com.dorlalin.core.entity.breach

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * Builds one delegate adapter per value type from the given Moshi instance at construction, so
 * each call only runs the key loop and a constructor call.
 */
internal class MutableJalreNexJsonAdapter(moshi: Moshi) :
    JsonAdapter<MutableJalreNex>() {
    @Volatile
    private var constructorRef: Constructor<MutableJalreNex>? = null

    /**
     * The index of each name here is the branch number in fromJson and sets which mask bit it
     * clears. Reordering the list shifts both. "id", "iconURL" and "breachId" feed uuid, icon and
     * jalreNexId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "sourceType", "publishDate",
        "breachDate", "description", "site", "count",
        "confidence", "severity", "userBreachDataTypes", "iconURL",
        "compromisedEmail", "breachId"
    )

    /**
     * Shared by all eleven String properties, even though it is labeled with "uuid".
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * Uses the primitive long type, matching the Long count parameter and the long slot in the
     * reflective constructor signature.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "count")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "confidence")

    /**
     * Built from a parameterized List<JalreNexTypes> type so Moshi supplies a collection adapter
     * that converts each element with the JalreNexTypes adapter.
     */
    private val listOfJalreNexTypesAdapter: JsonAdapter<List<JalreNexTypes>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                JalreNexTypes::class.java
            ), emptySet(), "userBreachDataTypes"
        )

    /**
     * Throws the exception from Util.unexpectedNull on an explicit JSON null for any known key. A
     * key that appears twice keeps its last value. Missing keys do not fail here and are left to
     * the constructor defaults.
     */
    override fun fromJson(reader: com.squareup.moshi.JsonReader): MutableJalreNex {
        // These initial values are placeholders only: for any key never read, the default-argument
        // constructor ignores the value passed in that position because its mask bit is still set.
        var locuuid: String = ""
var loctitle: String = ""
var locsourceType: String = ""
var locpublishDate: String = ""
var locbreachDate: String = ""
var locdescription: String = ""
var locsite: String = ""
var loccount: Long = 0L
var locconfidence: Int = 0
var locseverity: String = ""
var locuserBreachDataTypes: List<JalreNexTypes> = emptyList()
var locicon: String = ""
var loccompromisedEmail: String = ""
var locJalreNexId: String = ""
        // Each property read from JSON clears its bit; set bits fall back to the constructor defaults
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1 without consuming
            // the name, which is why the -1 branch calls skipName before skipValue.
            when (reader.selectName(options)) {
                0 -> {
                    locuuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "uuid",
                        "id", reader
                    )
                    // Bit n matches options index n: index 0 clears 0x1 and index 13 clears
                    // 0x2000, so the fourteen bits together are 0x3FFF.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    loctitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title", reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    locsourceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sourceType",
                        "sourceType", reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    locpublishDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "publishDate",
                        "publishDate", reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    locbreachDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "breachDate",
                        "breachDate", reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    locdescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description",
                        "description", reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    locsite = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "site",
                        "site", reader
                    )
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    loccount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "count",
                        "count", reader
                    )
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    locconfidence = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "confidence",
                        "confidence", reader
                    )
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    locseverity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "severity",
                        "severity", reader
                    )
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    locuserBreachDataTypes =
                        listOfJalreNexTypesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "userBreachDataTypes",
                            "userBreachDataTypes", reader
                        )
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    locicon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "iconURL",
                        "iconURL", reader
                    )
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    loccompromisedEmail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "compromisedEmail",
                        "compromisedEmail", reader
                    )
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    // The property is jalreNexId, but the JSON key is "breachId".
                    locJalreNexId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "jalreNexId",
                        "breachId", reader
                    )
                    mask0 = mask0 and 0x2000.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Checks that the object is closed, so it must come after the loop has consumed every
        // name/value pair.
        reader.endObject()
        // All fourteen properties were present
        if (mask0 == -16384) {
            // Worked number: -1 with bits 0x1 through 0x2000 cleared is -1 - 0x3FFF = -16384, so
            // this branch needs no defaults and skips reflection entirely.
            return MutableJalreNex(
                locuuid,
                loctitle,
                locsourceType,
                locpublishDate,
                locbreachDate,
                locdescription,
                locsite,
                loccount,
                locconfidence,
                locseverity,
                locuserBreachDataTypes,
                locicon,
                loccompromisedEmail,
                locJalreNexId
            )
        }
        // This must match the Kotlin default-argument constructor exactly: the fourteen properties
        // in declaration order, one Int mask and the marker. Any change to MutableJalreNex's
        // primary constructor needs the same change here. Otherwise getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor: Constructor<MutableJalreNex> = this.constructorRef
            ?: MutableJalreNex::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Passes mask0 so that each still-set bit makes the constructor use that parameter's
        // default, plus null for the marker parameter. Example: JSON without "count" leaves 0x80
        // set, so count takes its declared default instead of the 0L placeholder.
        return localConstructor.newInstance(
            locuuid,
            loctitle,
            locsourceType,
            locpublishDate,
            locbreachDate,
            locdescription,
            locsite,
            loccount,
            locconfidence,
            locseverity,
            locuserBreachDataTypes,
            locicon,
            loccompromisedEmail,
            locJalreNexId,
            mask0,
            null
        )
    }

    /**
     * Writes every property, including ones that hold defaults, under the keys fromJson reads, so
     * "id" carries uuid and "breachId" carries jalreNexId.
     */
    override fun toJson(
        writer: com.squareup.moshi.JsonWriter,
        value_: MutableJalreNex?
    ) {
        // Handles only non-null values; wrapping this adapter with nullSafe() writes JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("sourceType")
        stringAdapter.toJson(writer, value_.sourceType)
        writer.name("publishDate")
        stringAdapter.toJson(writer, value_.publishDate)
        writer.name("breachDate")
        stringAdapter.toJson(writer, value_.breachDate)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("site")
        stringAdapter.toJson(writer, value_.site)
        writer.name("count")
        longAdapter.toJson(writer, value_.count)
        writer.name("confidence")
        intAdapter.toJson(writer, value_.confidence)
        writer.name("severity")
        stringAdapter.toJson(writer, value_.severity)
        writer.name("userBreachDataTypes")
        listOfJalreNexTypesAdapter.toJson(writer, value_.userBreachDataTypes)
        // On the read side, this key's value becomes the twelfth constructor argument, held
        // locally as locicon.
        writer.name("iconURL")
        stringAdapter.toJson(writer, value_.iconURL)
        writer.name("compromisedEmail")
        stringAdapter.toJson(writer, value_.compromisedEmail)
        writer.name("breachId")
        stringAdapter.toJson(writer, value_.jalreNexId)
        writer.endObject()
    }

    /**
     * 39 is the exact length of "GeneratedJsonAdapter(MutableJalreNex)": 21 + 17 + 1.
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("MutableJalreNex").append(')')
    }
}
