/*
 * Referral code kinds, each carrying the versioned string exposed through the Type interface.
 */
package com.dorlalin.core.entity.subscription

import com.dorlalin.core.entity.Type

enum class ReferralCodeType(override val type: String) : Type {
    ID_INSURANCE_INVITE_V1("idInsuranceInvite:V1"),
    CONTACT_DATA_LEAKS_IMPORT_V1("contactDataLeaksInvite:V1"),
    CIRCLE_FAMILY_INVITE_V2("familyInvite:V2"),
    MY_TEAM_V1("myTeam:V1")
}
