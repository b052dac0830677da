/*
 * Lists referral invite kinds, each carrying a channel-prefixed, versioned string exposed through
 * Type, with helpers that group the V2 family and team invites across SMS, email and share sheet.
 */
package com.dorlalin.core.entity.subscription

import com.dorlalin.core.entity.Type

enum class ReferralInviteType(override val type: String) : Type {
    SMS_CONTACT_DATA_LEAKS_V1("sms:contactDataLeaksInvite:V1"),
    EMAIL_CONTACT_DATA_LEAKS_V1("email:contactDataLeaksInvite:V1"),
    SHARE_SHEET_CONTACT_DATA_LEAKS_v1("shareSheet:contactDataLeaksInvite:V1"),
    SMS_ID_INSURANCE_INVITE_V1("sms:idInsuranceInvite:V1"),
    EMAIL_ID_INSURANCE_INVITE_V1("email:idInsuranceInvite:V1"),
    SHARE_SHEET_ID_INSURANCE_INVITE_V1("shareSheet:idInsuranceInvite:V1"),
    EMAIL_FAMILY_INVITE_V1("email:familyInvite:V1"),
    SMS_ROBOCALL_INVITE_V1("sms:roboCallInvite:V1"),
    EMAIL_ROBOCALL_INVITE_V1("email:roboCallInvite:V1"),
    SHARE_SHEET_ROBOCALL_INVITE_V1("shareSheet:roboCallInvite:V1"),
    /**
     * This is the only entry whose string has no channel prefix.
     */
    FAMILY_INVITE("familyInvite:V1"),
    SMS_CIRCLE_INVITE("sms:familyInvite:V2"),
    EMAIL_CIRCLE_INVITE("email:familyInvite:V2"),
    SHARE_SHEET_CIRCLE_INVITE("shareSheet:familyInvite:V2"),
    /**
     * Team invite strings use teamInvite, unlike the myTeam string in ReferralCodeType.
     */
    SMS_MY_TEAM_INVITE("sms:teamInvite:V2"),
    EMAIL_MY_TEAM_INVITE("email:teamInvite:V2"),
    SHARE_SHEET_MY_TEAM_INVITE("shareSheet:teamInvite:V2");

    /**
     * True only for the three familyInvite:V2 entries; FAMILY_INVITE and EMAIL_FAMILY_INVITE_V1
     * return false.
     */
    fun isCircleFamilyInvite(): Boolean = this == SMS_CIRCLE_INVITE || this == EMAIL_CIRCLE_INVITE || this == SHARE_SHEET_CIRCLE_INVITE

    fun isCircleMyTeamInvite(): Boolean = this == SMS_MY_TEAM_INVITE || this == EMAIL_MY_TEAM_INVITE || this == SHARE_SHEET_MY_TEAM_INVITE
}
