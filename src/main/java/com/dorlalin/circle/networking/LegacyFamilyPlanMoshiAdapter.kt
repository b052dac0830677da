/*
 * Maps FamilyMemberRole to and from its serverName for Moshi; a received string matching no role
 * becomes MEMBER instead of failing.
 */
package com.dorlalin.circle.networking

import com.dorlalin.core.entity.family.FamilyMemberRole
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class LegacyFamilyPlanMoshiAdapter {
  @ToJson
  fun familyMemberRoleToJson(role: FamilyMemberRole): String = role.serverName

  @FromJson
  fun jsonToFamilyMemberRole(role: String): FamilyMemberRole = FamilyMemberRole.values()
      .firstOrNull { it.serverName == role }
      ?: FamilyMemberRole.MEMBER
}
