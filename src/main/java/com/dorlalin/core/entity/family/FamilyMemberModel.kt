/*
 * Family member record. Gson maps the member-prefixed keys onto these properties, and a Moshi
 * adapter is also generated for it.
 */
package com.dorlalin.core.entity.family

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FamilyMemberModel(
    @SerializedName("memberUserId")
    val familyUserID: String,
    @SerializedName("memberNickname")
    val nickname: String,
    @SerializedName("memberRole")
    val role: FamilyMemberRole,
    @SerializedName("memberCreatedAt")
    val createdAt: String
)
