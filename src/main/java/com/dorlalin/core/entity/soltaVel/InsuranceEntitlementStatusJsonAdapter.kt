/*
 * Maps InsuranceEntitlementStatus to and from a JSON object with the keys status, level and
 * isGrandFathered. Each value is delegated to an adapter taken from Moshi at construction: one for
 * the InsuranceStatus enum, plus primitive int and boolean adapters. All three properties are
 * required and have no defaults, so fromJson calls the constructor directly once the whole object
 * has been consumed.
 */
package com.dorlalin.core.entity.soltaVel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class InsuranceEntitlementStatusJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InsuranceEntitlementStatus>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "status",
            "level",
            "isGrandFathered",
        )

    /**
     * The enum's JSON spelling is decided by whatever adapter Moshi supplies for InsuranceStatus.
     */
    private val insuranceStatusAdapter: JsonAdapter<InsuranceStatus> =
        moshi.adapter(
            InsuranceStatus::class.java,
            emptySet(),
            "status",
        )

    /**
     * Int::class.javaPrimitiveType asks Moshi for the adapter of the primitive int type. The
     * boolean adapter below is obtained the same way.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "level",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "isGrandFathered",
        )

    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("InsuranceEntitlementStatus").append(')')
        }

    override fun fromJson(reader: JsonReader): InsuranceEntitlementStatus {
        var status: InsuranceStatus? = null
        // These nullable locals tell a key that was never seen apart from one that was read. A
        // JSON null for any key throws unexpectedNull inside its own branch.
        var level: Int? = null
        var isGrandFathered: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status =
                        insuranceStatusAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("status", "status", reader)
                }

                1 -> {
                    level =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("level", "level", reader)
                }

                2 -> {
                    isGrandFathered =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "isGrandFathered",
                                "isGrandFathered",
                                reader,
                            )
                }

                -1 -> {
                    // Unrecognised names and their values are skipped instead of failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key missing from the object throws missingProperty here. Arguments are evaluated in
        // the order status, level, isGrandFathered, so only the first missing key is reported.
        return InsuranceEntitlementStatus(
            status ?: throw Util.missingProperty("status", "status", reader),
            level ?: throw Util.missingProperty("level", "level", reader),
            isGrandFathered ?: throw Util.missingProperty("isGrandFathered", "isGrandFathered", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: InsuranceEntitlementStatus?,
    ) {
        // A null value is refused instead of being written as JSON null. Callers that need
        // nullable output use nullSafe.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("status")
        insuranceStatusAdapter.toJson(writer, value.status)
        writer.name("level")
        intAdapter.toJson(writer, value.level)
        writer.name("isGrandFathered")
        booleanAdapter.toJson(writer, value.isGrandFathered)
        writer.endObject()
    }
}
