/*
 * Moshi adapter that reads and writes FamilyMemberModel as a JSON object keyed by the property
 * names familyUserID, nickname, role and createdAt. The Gson @SerializedName names on the model
 * are not consulted here. fromJson collects fields into nullable locals in any order and builds
 * the model once the object closes, failing on any null or missing key. toJson emits the four keys
 * in a fixed order. One string adapter serves three fields, and role goes through a
 * FamilyMemberRole adapter from Moshi.
 */
package com.dorlalin.core.entity.family

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtils
class FamilyMemberModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FamilyMemberModel>() {
    /**
     * The position of each name in this list is the index selectName yields, matched by the when
     * branches 0 to 3 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "familyUserID",
        "nickname",
        "role",
        "createdAt"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "familyUserID")
    /**
     * How role appears as JSON is left to the FamilyMemberRole adapter that Moshi supplies. This
     * class never reads serverName.
     */
    private val familyMemberRoleAdapter: JsonAdapter<FamilyMemberRole> =
            moshi.adapter(FamilyMemberRole::class.java, emptySet(), "role")
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("FamilyMemberModel").append(')') }

    override fun fromJson(reader: JsonReader): FamilyMemberModel {
        reader.beginObject()
        var familyUserID: String? = null
        var nickname: String? = null
        var role: FamilyMemberRole? = null
        var createdAt: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> familyUserID = stringAdapter.fromJson(reader) ?: throw
                        JsonUtils.unexpectedNull("familyUserID", "familyUserID", reader)
                1 -> nickname = stringAdapter.fromJson(reader) ?: throw
                        JsonUtils.unexpectedNull("nickname", "nickname", reader)
                // A JSON null for role is rejected here, with the key and path.
                2 -> role = familyMemberRoleAdapter.fromJson(reader) ?: throw
                        JsonUtils.unexpectedNull("role", "role", reader)
                3 -> createdAt = stringAdapter.fromJson(reader) ?: throw
                        JsonUtils.unexpectedNull("createdAt", "createdAt", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Argument order sets which absent key is reported first. For example, an object lacking
        // both nickname and role reports nickname.
        return FamilyMemberModel(
            familyUserID = familyUserID ?: throw JsonUtils.missingProperty("familyUserID",
                    "familyUserID", reader),
            nickname = nickname ?: throw JsonUtils.missingProperty("nickname", "nickname", reader),
                role = role ?: throw JsonUtils.missingProperty("role", "role", reader),
                createdAt = createdAt ?: throw JsonUtils.missingProperty("createdAt", "createdAt", reader)
            )
    }

    override fun toJson(writer: JsonWriter, value: FamilyMemberModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("familyUserID")
        stringAdapter.toJson(writer, value.familyUserID)
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickname)
        writer.name("role")
        familyMemberRoleAdapter.toJson(writer, value.role)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }
}
