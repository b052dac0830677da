/*
 * Lists every LinkedIn operation as an enum constant, grouped as auth, reads and writes, each
 * carrying the type string that identifies it. Each constant implements ServiceOperation with
 * serviceType always LINKEDIN, a mutable settingsParam map, and a sortIndex that is 0 for
 * READ_SEARCH_HISTORY and the interface default otherwise.
 */
package com.dorlalin.logic.service.linkedin

import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.service.ServiceType

/**
 * serviceType defaults to LINKEDIN and no constant passes another value, so only type differs
 * between constants.
 */
enum class LinkedInOperation(
    override val type: String,
    override val serviceType: ServiceType = ServiceType.LINKEDIN
) : ServiceOperation {
    //Auth
    LOGIN("linkedInLogin"), IS_LOGGED_IN("linkedInIsLoggedIn"),
    AUTO_LOGIN("linkedInAutoLogin"), LOGOUT("linkedInLogout"),


    //Views
    READ_USER_EMAILS("linkedInReadUserEmails"),
    READ_EMAIL_VISIBILITY("linkedInReadEmailVisibility"),
    READ_VIEWING_DISCLOSURE("linkedInReadProfileViewingDisclosure"),
    READ_ONLINE_STATUS_VISIBILITY("linkedInReadOnlineStatusVisibility"),
    READ_EMAIL_DISCOVERABILITY("linkedInReadEmailDiscoverability"),
    READ_PHONE_DISCOVERABILITY("linkedInReadPhoneDiscoverability"),
    READ_SEARCH_HISTORY("linkedInReadSearchHistory"),
    READ_THIRD_PARTY_SHARING("linkedInReadThirdPartyDataSharing"),
    READ_SALARY("linkedInReadSalaryData"),
    READ_ACTIVITY_VISIBILITY("linkedInReadActivityVisibility"),
    READ_CONVERSION_TRACKING("linkedInReadConversionTracking"),
    READ_DEMOGRAPHIC_ADS("linkedInReadDemographicAds"),
    READ_WEBSITES_INSIGHTS("linkedInReadWebsitesInsights"),
    READ_INTEREST_CATEGORIES("linkedInReadInterestCategories"),
    READ_ADS_PROFILE_DATA("linkedInReadAdsProfileData"),
    READ_ADS_OFF_LINKEDIN("linkedInReadAdsOffLinkedIn"),
    READ_ADS_RELATED_ACTIONS("linkedInReadAdsRelatedActions"),
    READ_PROFILE_SUGGESTIONS("linkedInReadProfileSuggestions"),
    READ_PERSONAL_DEMOGRAPHIC("linkedInReadPersonalDemographic"),
    READ_ADS_FROM_ACTIONS("linkedInReadAdsFromActions"),
    READ_2FA_SETTING("linkedInHas2FAEnabled"),
    READ_LOGIN_2FA_CHECK("linkedInLoginCheck2FA"),
    READ_2FA_KEY("linkedInRead2FAKey"),

    //Modifies
    WRITE_ACTIVITY_VISIBILITY("linkedInWriteActivityVisibility"),
    WRITE_ADS_OFF_LINKEDIN("linkedInWriteAdsOffLinkedIn"),
    WRITE_ADS_PROFILE_DATA("linkedInWriteAdsProfileData"),
    WRITE_ADS_RELATED_ACTIONS("linkedInWriteAdsRelatedActions"),
    WRITE_EMAIL_VISIBILITY("linkedInWriteEmailVisibility"),
    WRITE_VIEWING_DISCLOSURE("linkedInWriteProfileViewingDisclosure"),
    WRITE_ONLINE_STATUS_VISIBILITY("linkedInWriteOnlineStatusVisibility"),
    WRITE_EMAIL_DISCOVERABILITY("linkedInWriteEmailDiscoverability"),
    WRITE_PHONE_DISCOVERABILITY("linkedInWritePhoneDiscoverability"),
    WRITE_SEARCH_HISTORY("linkedInWriteSearchHistory"),
    WRITE_THIRD_PARTY_SHARING("linkedInWriteThirdPartyDataSharing"),
    WRITE_SALARY("linkedInWriteSalaryData"),
    WRITE_CONVERSION_TRACKING("linkedInWriteConversionTracking"),
    WRITE_DEMOGRAPHIC_ADS("linkedInWriteDemographicAds"),
    WRITE_PERSONAL_DEMOGRAPHIC("linkedInWritePersonalDemographic"),
    WRITE_WEBSITES_INSIGHTS("linkedInWriteWebsitesInsights"),
    WRITE_INTEREST_CATEGORIES("linkedInWriteInterestCategories"),
    WRITE_PROFILE_SUGGESTIONS("linkedInWriteProfileSuggestions"),
    WRITE_ADS_FROM_ACTIONS("linkedInWriteAdsFromActions"),
    WRITE_ALLOW_CONNECTIONS_EXPORT_EMAIL("linkedInWriteEmailAllowExport"),
    /**
     * Turning on 2FA is a separate operation from reading its state (READ_2FA_SETTING) or its key
     * (READ_2FA_KEY).
     */
    ENABLE_2FA("linkedInEnable2FA"),
    /**
     * Sits among the modifies but its type string is linkedInRead2FARecoveryCodes; the string, not
     * the constant name or section, is what the operation carries.
     */
    RECOVERY_CODES_REFRESH("linkedInRead2FARecoveryCodes");

    /**
     * Enum constants are single instances, so a map assigned here stays on that constant and is
     * seen by every later user of it until replaced; each constant starts with its own empty
     * HashMap.
     */
    override var settingsParam: Map<String, Any> = hashMapOf()
    override val sortIndex: Int get() {
        return when(this) {
            // Only READ_SEARCH_HISTORY overrides the order key, with 0; every other constant falls
            // through to the default sortIndex from ServiceOperation.
            READ_SEARCH_HISTORY -> 0
            else -> super.sortIndex
        }
    }
}
