/*
 * Moshi adapter converting JoinFamilyResponse to and from a JSON object with seven required
 * fields. fromJson reads keys in any order and dispatches each one by its options index to a
 * String, FamilyMemberRole or List<FamilyMemberModel> adapter, all obtained from the Moshi
 * instance at construction. It holds the results in nullable locals until the object ends. The
 * response is built only then, so every field can be checked for presence. toJson does the
 * reverse, writing the fields in declaration order.
 */
package com.dorlalin.billing.network.entities

import com.dorlalin.core.entity.family.FamilyMemberModel
import com.dorlalin.core.entity.family.FamilyMemberRole
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class JoinFamilyResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JoinFamilyResponse>() {

    /**
     * The order of these names fixes the indexes 0 to 6 used in fromJson; reordering them without
     * changing the when branches would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("familyUserID", "familyID", "familyHmac",
        "role", "nickname", "createdAt", "members")

    /**
     * One adapter is shared by all five string fields; the role and the member list need their own
     * adapters because their types differ.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "familyUserID")

    private val familyMemberRoleAdapter: JsonAdapter<FamilyMemberRole> = moshi.adapter(FamilyMemberRole::class.java,
        emptySet(), "role")

    /**
     * Types.newParameterizedType keeps the element type FamilyMemberModel, which a lookup on the
     * raw List::class.java would lose.
     */
    private val listOfFamilyMemberModelAdapter: JsonAdapter<List<FamilyMemberModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FamilyMemberModel::class.java), emptySet(),
            "members")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): com.dorlalin.billing.network.entities.JoinFamilyResponse {
        // A null local here means the key has not been seen yet; a key that appears twice simply
        // overwrites the earlier value.
        var familyUserID: String? = null
        var familyID: String? = null
        var familyHmac: String? = null
        var role: FamilyMemberRole? = null
        var nickname: String? = null
        var createdAt: String? = null
        var members: List<FamilyMemberModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> familyUserID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("familyUserID",
                    "familyUserID", reader)
                1 -> familyID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("familyID", "familyID",
                    reader)
                2 -> familyHmac = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("familyHmac",
                    "familyHmac", reader)
                3 -> role = familyMemberRoleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role",
                    reader)
                4 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname", "nickname",
                    reader)
                5 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt",
                    reader)
                // A members value that is present but null throws immediately; an empty array is
                // accepted as an empty list.
                6 -> members = listOfFamilyMemberModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("members",
                    "members", reader)
                -1 -> {
                    // Unrecognised keys are skipped along with their whole value, so nested
                    // objects or arrays under new keys do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields are checked in parameter order, so if both familyID and role are missing, the
        // error names familyID.
        return com.dorlalin.billing.network.entities.JoinFamilyResponse(
            familyUserID = familyUserID ?: throw Util.missingProperty("familyUserID", "familyUserID", reader),
            familyID = familyID ?: throw Util.missingProperty("familyID", "familyID", reader),
            familyHmac = familyHmac ?: throw Util.missingProperty("familyHmac", "familyHmac", reader),
            role = role ?: throw Util.missingProperty("role", "role", reader),
            nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            members = members ?: throw Util.missingProperty("members", "members", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: com.dorlalin.billing.network.entities.JoinFamilyResponse?) {
        // Null is refused outright; a caller that needs to write null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("familyUserID")
        stringAdapter.toJson(writer, value.familyUserID)
        writer.name("familyID")
        stringAdapter.toJson(writer, value.familyID)
        writer.name("familyHmac")
        stringAdapter.toJson(writer, value.familyHmac)
        writer.name("role")
        familyMemberRoleAdapter.toJson(writer, value.role)
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickname)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("members")
        listOfFamilyMemberModelAdapter.toJson(writer, value.members)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("JoinFamilyResponse").append(')')
    }
}
