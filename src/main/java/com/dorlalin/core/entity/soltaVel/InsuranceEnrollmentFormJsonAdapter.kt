/*
 * Reads and writes InsuranceEnrollmentForm as a JSON object with the keys firstName, lastName and
 * email. Every property has a default, so fromJson records in a bit mask which keys appeared. When
 * all three are present it calls the primary constructor directly. Otherwise it calls the Kotlin
 * synthetic defaults constructor through reflection and caches that Constructor in a field. toJson
 * always writes all three keys.
 */
package com.dorlalin.core.entity.soltaVel

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class InsuranceEnrollmentFormJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InsuranceEnrollmentForm>() {
    /**
     * selectName returns 0, 1 or 2 in this order, matching the when branches below, and -1 for any
     * other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "firstName",
            "lastName",
            "email",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "firstName",
        )

    @Volatile
    private var constructorRef: Constructor<InsuranceEnrollmentForm>? = null

    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("InsuranceEnrollmentForm").append(')')
        }

    override fun fromJson(reader: JsonReader): InsuranceEnrollmentForm {
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        // Each cleared bit marks a property read from JSON; set bits take the constructor's default
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    firstName =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "firstName",
                            "firstName",
                            reader,
                        )
                    // Clears bit 0 for firstName. The lastName and email branches clear bits 1 and
                    // 2 in the same way.
                    mask = mask and 1.inv()
                }

                1 -> {
                    lastName =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "lastName",
                            "lastName",
                            reader,
                        )
                    mask = mask and 2.inv()
                }

                2 -> {
                    email =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "email",
                            "email",
                            reader,
                        )
                    mask = mask and 4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0, 1 and 2 cleared, which means all three keys were read and the
        // casts below cannot fail. For example, if only email was read, the mask is -1 and ~4,
        // which is -5, so the reflective path is taken.
        if (mask == -8) {
            return InsuranceEnrollmentForm(
                firstName as String,
                lastName as String,
                email as String,
            )
        }
        // The synthetic constructor takes the three values, the mask and a marker parameter. Each
        // set bit tells it to use the declared default for the matching parameter, which is still
        // null here.
        val localConstructor: Constructor<InsuranceEnrollmentForm> =
            this.constructorRef
                ?: InsuranceEnrollmentForm::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            firstName,
            lastName,
            email,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: InsuranceEnrollmentForm?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }
}
