/*
 * Response holding the joined family's IDs, HMAC, the member's role, nickname, creation time and
 * member list; the generated adapter requires every field.
 */
package com.dorlalin.billing.network.entities

import com.dorlalin.core.entity.family.FamilyMemberModel
import com.dorlalin.core.entity.family.FamilyMemberRole
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinFamilyResponse(
    val familyUserID: String,
    val familyID: String,
    val familyHmac: String,
    val role: FamilyMemberRole,
    val nickname: String,
    val createdAt: String,
    val members: List<FamilyMemberModel>
)
