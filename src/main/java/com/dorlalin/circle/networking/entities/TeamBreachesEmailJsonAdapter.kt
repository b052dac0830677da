/*
 * Converts TeamBreachesEmail to and from a JSON object keyed by its eight property names. fromJson
 * reads names in any order through the options table and keeps each value in a local. It builds
 * the object only after endObject, so a missing or null passwords fails, while the other seven
 * counts may be absent or null. toJson writes all eight names in a fixed order, using the matching
 * adapter for each.
 */
package com.dorlalin.circle.networking.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TeamBreachesEmailJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TeamBreachesEmail>() {
  /**
   * Each name's index here is its branch number in fromJson, so this list and the when branches
   * must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("breachCount",
      "passwords", "emails", "creditCards", "driversLicenses", "phones", "ssn", "addresses")

  /**
   * Uses the boxed Integer type so a JSON null decodes to null rather than failing; all seven
   * optional counts share it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "breachCount")

  /**
   * Primitive int adapter for passwords, the only count that may not be null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "passwords")

  public override fun fromJson(reader: JsonReader): TeamBreachesEmail {
    var breachCount: Int? = null
    var passwords: Int? = null
    var emails: Int? = null
    var creditCards: Int? = null
    var driversLicenses: Int? = null
    var phones: Int? = null
    var ssn: Int? = null
    var addresses: Int? = null
    reader.beginObject()
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> breachCount = nullableIntAdapter.fromJson(reader)
        1 -> {
            passwords = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("passwords", "passwords", reader)
        }
        2 -> emails = nullableIntAdapter.fromJson(reader)
        3 -> creditCards = nullableIntAdapter.fromJson(reader)
        4 -> driversLicenses = nullableIntAdapter.fromJson(reader)
        5 -> phones = nullableIntAdapter.fromJson(reader)
        6 -> ssn = nullableIntAdapter.fromJson(reader)
        7 -> addresses = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested objects or arrays, so the
          // loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"emails":3} reaches here with passwords still null and throws missingProperty,
    // while {"passwords":0} builds an object with every other count null.
    return TeamBreachesEmail(
        breachCount = breachCount,
        passwords = passwords ?: throw Util.missingProperty("passwords", "passwords", reader),
        emails = emails,
        creditCards = creditCards,
        driversLicenses = driversLicenses,
        phones = phones,
        ssn = ssn,
        addresses = addresses
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TeamBreachesEmail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("breachCount")
    nullableIntAdapter.toJson(writer, value_.breachCount)
    writer.name("passwords")
    intAdapter.toJson(writer, value_.passwords)
    writer.name("emails")
    nullableIntAdapter.toJson(writer, value_.emails)
    writer.name("creditCards")
    nullableIntAdapter.toJson(writer, value_.creditCards)
    writer.name("driversLicenses")
    nullableIntAdapter.toJson(writer, value_.driversLicenses)
    writer.name("phones")
    nullableIntAdapter.toJson(writer, value_.phones)
    writer.name("ssn")
    nullableIntAdapter.toJson(writer, value_.ssn)
    writer.name("addresses")
    nullableIntAdapter.toJson(writer, value_.addresses)
    writer.endObject()
  }

  /**
   * Capacity 39 is the exact length: 21 for "GeneratedJsonAdapter(", 17 for the class name and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(")
      .append("TeamBreachesEmail")
      .append(')') }
}
