/*
 * Maps each Facebook operation constant to the exact string in its type field. Every constant also
 * carries a settingsParam map and a sortIndex, both required by ServiceOperation. Since each enum
 * constant is a single shared instance, anything assigned to its settingsParam is seen everywhere
 * that constant is used. Only three constants give their own sortIndex; all others defer to the
 * interface.
 */
package com.dorlalin.core.entity.javascript.service

import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.service.ServiceType

/**
 * No constant passes a second argument, so every one reports ServiceType.FACEBOOK.
 */
enum class FacebookOperation(
    override val type: String,
    override val serviceType: ServiceType = ServiceType.FACEBOOK
) : ServiceOperation {

    /**
     * The type strings don't follow from the constant names. Some start with "Facebook" and others
     * with "facebook", and some wording differs, so write each one out exactly.
     */
    LOGIN("FacebookLogin"),
    IS_LOGGED_IN("facebookIsLoggedIn"),
    LOGOUT("facebookLogout"),
    READ_PROFILE("facebookReadProfile"),
    READ_EMAILS("facebookReadEmails"),
    READ_SEARCH_ACTIVITY_LOGS("facebookReadSearchActivityLogs"),
    READ_BASIC_PRIVACY("facebookReadBasicPrivacy"),
    READ_ACTIVE_STATUS("facebookReadActiveStatus"),
    READ_CONTACT_INFO("facebookReadContactInfo"),
    READ_BASIC_INFO("facebookReadBasicInfo"),
    /**
     * This maps to facebookReadReligionViews, not ReligiousViews; UPDATE_RELIGIOUS_SETTINGS also
     * uses "Religion".
     */
    READ_RELIGIOUS_VIEWS("facebookReadReligionViews"),
    READ_POLITICAL_VIEWS("facebookReadPoliticalViews"),
    READ_INTERESTED_IN("facebookReadInterestedIn"),
    READ_ADS_PREFERENCES_DEMOGRAPHICS("facebookReadAdsPreferenceDemographics"),
    READ_ADS_BASED_ON_PARTNERS_DATA("facebookReadAdsBasedOnPartnersData"),
    READ_ADS_BASED_ON_OUTSIDE_FACEBOOK_ACTIVITY("facebookReadAdsBasedOnOutsideFacebookActivity"),
    READ_ADS_BASED_ON_SOCIAL_ACTIONS("facebookReadAdsBasedOnSocialActions"),
    READ_TIMELINE_SETTINGS("facebookReadTimelineSettings"),
    READ_LOCATION_TRACKING("facebookReadLocationTracking"),
    READ_ADVERTISERS_LIST("facebookReadAdvertisersList"),
    READ_HAS_POST_TO_DELETE("facebookHasPostsToDelete"),
    READ_2FA_SETTING("facebookRead2FASetting"),
    READ_LOGIN_2FA_CHECK("facebook2FALoginCheck"),
    READ_2FA_KEY("facebookRead2FAKey"),
    READ_RECOVERY_CODES_LOGIN_CHECK("facebook2FARecoveryCodesLoginCheck"),
    READ_CONVERSATIONS("facebookReadConversations"),
    READ_OFF_FACEBOOK_ACTIVITY_SETTING("facebookReadOffFacebookActivitySetting"),
    /**
     * These two keep the READ_ prefix in their names, but their strings are facebookSearchFriends
     * and facebookScanFriend.
     */
    READ_SEARCHED_FRIENDS("facebookSearchFriends"),
    READ_SCANNED_FRIEND("facebookScanFriend"),
    READ_FRIENDS_FROM_MESSAGES("facebookReadFriendsFromMessages"),
    READ_FAMILY_MEMBERS("facebookReadFamilyMembers"),
    UPDATE_BASIC_PRIVACY("FacebookUpdateBasicPrivacy"),
    UPDATE_BASIC_INFO("FacebookUpdateBasicInfo"),
    UPDATE_CONTACT_INFO("FacebookUpdateContactInfo"),
    UPDATE_ADS_SETTINGS("FacebookUpdateAdsSettings"),
    UPDATE_ADS_INTERESTS("FacebookUpdateAdsInterests"),
    UPDATE_ADVERTISER_LIST("FacebookUpdateAdvertiserList"),
    UPDATE_ACTIVE_STATUS("FacebookUpdateActiveStatus"),
    UPDATE_TIMELINE_SETTINGS("FacebookUpdateTimelineSettings"),
    DELETE_LOCATION_HISTORY("facebookDeleteLocationHistory"),
    UPDATE_RELIGIOUS_SETTINGS("FacebookUpdateReligionSettings"),
    UPDATE_INTERESTED_IN_SETTINGS("FacebookUpdateInterestedInSettings"),
    UPDATE_POLITICAL_SETTINGS("FacebookUpdatePoliticalSettings"),
    DISABLE_ADS_PREFERENCES_DEMOGRAPHICS("facebookDisableAdsPreferencesDemographics"),
    UPDATE_EMAILS_VISIBILITY_SETTINGS("facebookUpdateEmailsVisibilitySettings"),
    UPDATE_ADS_BASED_ON_SOCIAL_ACTIONS("facebookUpdateAdsBasedOnSocialActions"),
    UPDATE_ADS_BASED_ON_PARTNERS_DATA("facebookUpdateAdsBasedOnPartnersData"),
    UPDATE_ADS_BASED_ON_OUTSIDE_FACEBOOK_ACTIVITY("facebookUpdateAdsBasedOnOutsideFacebookActivity"),
    DELETE_SEARCH_ACTIVITY_LOGS("facebookDeleteSearchActivityLogs"),
    DELETE_CONVERSATIONS("facebookDeleteConversations"),
    DELETE_ADVERTISERS("facebookDeleteAdvertisers"),
    DELETE_POST("facebookDeletePost"),
    LOGIN_2FA("facebookLogin2FA"),
    ENABLE_2FA("facebookEnable2FA"),
    RECOVERY_CODES_REFRESH("facebook2FARefreshRecoveryCodes"),
    DISABLE_OFF_FACEBOOK_ACTIVITY_SETTING("facebookDisableOffFacebookActivitySetting"),
    SEND_MESSAGE("facebookSendMessage"),
    POST_TO_WALL("facebookPostToWall"),
    FACEBOOK_FOLLOW_JUMBO("facebookFollowJumbo"),
    GET_POST_LIST("facebookReadPostList"),
    /**
     * NO_OPT still gets ServiceType.FACEBOOK from the default parameter.
     */
    NO_OPT("noOPT"),
    ARCHIVED_DELETE_CONVERSATION("facebookDeleteConversation"),
    ARCHIVED_READ_HAS_CONVERSATIONS_TO_DELETE("facebookHasConversationsToDelete");

    /**
     * Each constant starts with its own empty HashMap. Because this is a var on a singleton,
     * assigning it replaces the map for every holder of that constant.
     */
    override var settingsParam: Map<String, Any> = HashMap()

    /**
     * The order is fixed: READ_HAS_POST_TO_DELETE gives -2, READ_SEARCH_ACTIVITY_LOGS gives -1 and
     * READ_ADVERTISERS_LIST gives 0. Every other constant returns the interface default through
     * super.
     */
    override val sortIndex: Int
        get() {
            return when(this) {
                READ_HAS_POST_TO_DELETE -> -2
                READ_SEARCH_ACTIVITY_LOGS -> -1
                READ_ADVERTISERS_LIST -> 0
                else -> super.sortIndex
            }
        }
}
