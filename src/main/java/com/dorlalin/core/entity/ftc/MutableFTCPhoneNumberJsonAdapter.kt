/*
 * Converts MutableFTCPhoneNumber to and from a JSON object with id, phoneNumber and dateAdded.
 * While reading, a bit mask records which fields were seen. When all three fields are present, the
 * primary constructor is called. Otherwise a defaults-aware constructor is found once by
 * reflection, cached, and given the mask. Writing always emits all three fields.
 */
package com.dorlalin.core.entity.ftc

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MutableFTCPhoneNumberJsonAdapter(moshi: Moshi) : JsonAdapter<MutableFTCPhoneNumber>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "phoneNumber", "dateAdded")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "phoneNumber")

    /**
     * Volatile so a constructor cached by one thread is seen by others; concurrent first calls may
     * each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MutableFTCPhoneNumber>? = null

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter")
            append("(")
            append("MutableFTCPhoneNumber")
            append(")")
        }
    }

    override fun fromJson(reader: JsonReader): MutableFTCPhoneNumber {
        var id: Long = 0L
        // Starts with every bit set; each field read clears its own bit (1 id, 2 phoneNumber, 4
        // dateAdded), so a bit still set marks a parameter that takes its default.
        var mask0 = -1
        var phoneNumber: String? = null
        var dateAdded: Long = 0L
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for any field throws rather than falling back to the
                    // default.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber",
                            reader)

                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    dateAdded = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateAdded", "dateAdded",
                            reader)

                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all three low bits cleared, -1 becomes -8; any other value means at least one field
        // was absent.
        if (mask0 == -8) {
            // Every defaulted property was present, so the constructor can be called directly
            return MutableFTCPhoneNumber(id, phoneNumber as String, dateAdded)
        }
        var localConstructor: Constructor<MutableFTCPhoneNumber>? = this.constructorRef
        if (localConstructor == null) {
            // This constructor takes the three values plus the int mask and a marker argument.
            localConstructor = MutableFTCPhoneNumber::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)

            this.constructorRef = localConstructor
        }
        // Example: JSON with only phoneNumber leaves the mask at -3, with bits 1 and 4 set, so id
        // and dateAdded take their defaults of 0 and the 0L passed here is ignored.
        return localConstructor.newInstance(id, phoneNumber, dateAdded, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: MutableFTCPhoneNumber?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("dateAdded")
        longAdapter.toJson(writer, value_.dateAdded)
        writer.endObject()
    }
}
