/*
 * Converts TeamBreaches to and from JSON, passing the nested email, company and coworkers values
 * to the adapters Moshi supplies for those types. fromJson collects each of the seven known names
 * into a nullable local in any order and skips unknown names. After endObject it builds the object
 * and throws when verifiedEmail, email, company or breachCoworkerCount is missing, while
 * latestBreachDate, emailProvider and coworkers may stay null. toJson writes all seven names in a
 * fixed order.
 */
package com.dorlalin.circle.networking.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class TeamBreachesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TeamBreaches>() {
  /**
   * Each name's index is its branch number in the when below, so keep the two in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("verifiedEmail",
      "latestBreachDate", "emailProvider", "email", "company", "coworkers",
      "breachCoworkerCount")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "verifiedEmail")

  /**
   * Typed String? so both optional text fields accept JSON null; latestBreachDate and
   * emailProvider share this adapter.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "latestBreachDate")

  private val emailAdapter: JsonAdapter<TeamBreachesEmail> =
      moshi.adapter(TeamBreachesEmail::class.java, emptySet(), "email")

  private val companyAdapter: JsonAdapter<TeamBreachesCompany> =
      moshi.adapter(TeamBreachesCompany::class.java, emptySet(), "company")

  /**
   * Built as a parameterized List<TeamBreachesCoworker> type so each element is decoded with the
   * element type's adapter; the list itself may be null.
   */
  private val coworkersAdapter: JsonAdapter<List<TeamBreachesCoworker>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TeamBreachesCoworker::class.java),
      emptySet(), "coworkers")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "breachCoworkerCount")

  public override fun fromJson(reader: JsonReader): TeamBreaches {
    var verifiedEmail: Boolean? = null
    var latestBreachDate: String? = null
    var emailProvider: String? = null
    var email: TeamBreachesEmail? = null
    var company: TeamBreachesCompany? = null
    var coworkers: List<TeamBreachesCoworker>? = null
    var breachCoworkerCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for a required field fails right here, naming the field,
            // before the rest of the object is read.
            verifiedEmail = booleanAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("verifiedEmail", "verifiedEmail", reader)
        }
        1 -> latestBreachDate = stringAdapter.fromJson(reader)
        2 -> emailProvider = stringAdapter.fromJson(reader)
        3 -> {
            email = emailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
                reader)
        }
        4 -> {
            company = companyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("company",
                "company", reader)
        }
        // There is no null check here, so a null or absent coworkers list is kept as null.
        5 -> coworkers = coworkersAdapter.fromJson(reader)
        6 -> {
            breachCoworkerCount = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("breachCoworkerCount", "breachCoworkerCount", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with verifiedEmail, email and breachCoworkerCount but no company is read
    // to the end and then throws missingProperty for company.
    return TeamBreaches(
        verifiedEmail = verifiedEmail ?: throw Util.missingProperty("verifiedEmail",
            "verifiedEmail", reader),
        latestBreachDate = latestBreachDate,
        emailProvider = emailProvider,
        email = email ?: throw Util.missingProperty("email", "email", reader),
        company = company ?: throw Util.missingProperty("company", "company", reader),
        coworkers = coworkers,
        breachCoworkerCount = breachCoworkerCount ?: throw
            Util.missingProperty("breachCoworkerCount", "breachCoworkerCount", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TeamBreaches?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("verifiedEmail")
    booleanAdapter.toJson(writer, value_.verifiedEmail)
    writer.name("latestBreachDate")
    stringAdapter.toJson(writer, value_.latestBreachDate)
    writer.name("emailProvider")
    stringAdapter.toJson(writer, value_.emailProvider)
    writer.name("email")
    emailAdapter.toJson(writer, value_.email)
    writer.name("company")
    companyAdapter.toJson(writer, value_.company)
    writer.name("coworkers")
    coworkersAdapter.toJson(writer, value_.coworkers)
    writer.name("breachCoworkerCount")
    intAdapter.toJson(writer, value_.breachCoworkerCount)
    writer.endObject()
  }

  /**
   * Capacity 34 is 21 for "GeneratedJsonAdapter(", 12 for the class name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(")
      .append("TeamBreaches").append(')') }
}
