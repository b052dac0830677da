/*
 * Defines a fixed catalogue of per-service settings and activity items as enum constants, each
 * carrying five read-only values: a type string exposed through the Type interface, an analytics
 * key, the owning ServiceType, a FeatureType and an integer protectionScore. There are no methods
 * and no mutable state, so callers just pick a constant, or walk values(), and read its fields.
 * Constants are declared in blocks per service, and values() returns them in that order. Every
 * type string here is distinct, but analyticsKey repeats across constants, so the key alone cannot
 * identify one entry. protectionScore is always 0, 5 or 10, and every SETTING entry has 0.
 */
package com.dorlalin.core.entity.selnovel

import com.dorlalin.core.entity.Type
import com.dorlalin.core.service.ServiceType

/**
 * Every constant must pass all five arguments because none has a default value. type is the
 * property that satisfies the Type interface, while analyticsKey, serviceType, featureType and
 * protectionScore are plain vals on the enum. Each value is fixed once per constant when the enum
 * class is initialised and is shared by every reference to that constant, so none can change at
 * run time.
 */
enum class SettingName(
    override val type: String,
    val analyticsKey: String,
    val serviceType: ServiceType,
    val featureType: FeatureType,
    val protectionScore: Int,
) : Type {

    /**
     * This is the first of six Google ACTIVITY entries, running through GOOGLE_LOCATION_HISTORY,
     * and all six score 5. GOOGLE_2FA scores 10 and every Google SETTING scores 0, so the scores
     * across all ServiceType.GOOGLE entries add up to 6 × 5 + 10 = 40.
     */
    GOOGLE_SEARCH(
        type = "googleSearch",
        analyticsKey = "googleSearches",
        serviceType = ServiceType.GOOGLE,
        featureType = FeatureType.ACTIVITY,
        protectionScore = 5,
    ),
    /**
     * It is filed under ServiceType.GOOGLE, and so are the two YouTube tracking settings below.
     * Any code that selects entries by serviceType therefore counts all three as Google items.
     */
    YOUTUBE_SEARCH(
        type = "youtubeSearch",
        analyticsKey = "youtubeSearches",
        serviceType = ServiceType.GOOGLE,
        featureType = FeatureType.ACTIVITY,
        protectionScore = 5,
    ),
    GMAIL_SEARCH(
        type = "gmailSearch",
        analyticsKey = "gmailSearches",
        serviceType = ServiceType.GOOGLE,
        featureType = FeatureType.ACTIVITY,
        protectionScore = 5,
    ),
    GOOGLE_MAPS(
        type = "googleMaps",
        analyticsKey = "googleMapsActivities",
        serviceType = ServiceType.GOOGLE,
        featureType = FeatureType.ACTIVITY,
        protectionScore = 5,
    ),
    /**
     * Its analyticsKey is the same string as its type, chromeHistory. For most other entries the
     * two values differ, so code needing one of them must read that property rather than reuse the
     * other.
     */
    CHROME_HISTORY(
        type = "chromeHistory",
        analyticsKey = "chromeHistory",
        serviceType = ServiceType.GOOGLE,
        featureType = FeatureType.ACTIVITY,
        protectionScore = 5,
    ),
    GOOGLE_LOCATION_HISTORY(
        type = "googleLocationHistory",
        analyticsKey = "locationHistory",
        serviceType = ServiceType.GOOGLE,
        featureType = FeatureType.ACTIVITY,
        protectionScore = 5,
    ),

    /**
     * This starts the Google SETTING block, and every entry in it scores 0. Its analyticsKey
     * locationTracking is also used by FACEBOOK_LOCATION_TRACKING, so an analytics event carrying
     * only this key cannot be traced to one constant without also checking serviceType.
     */
    GOOGLE_LOCATION_TRACKING(
        type = "googleLocationTracking",
        analyticsKey = "locationTracking",
        serviceType = ServiceType.GOOGLE,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    GOOGLE_SEARCH_TRACKING(
        type = "googleSearchTracking",
        analyticsKey = "searchTracking",
        serviceType = ServiceType.GOOGLE,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    GOOGLE_DEVICE_TRACKING(
        type = "googleDeviceTracking",
        analyticsKey = "deviceTracking",
        serviceType = ServiceType.GOOGLE,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    GOOGLE_AUDIO_TRACKING(
        type = "googleAudioTracking",
        analyticsKey = "audioTracking",
        serviceType = ServiceType.GOOGLE,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    YOUTUBE_SEARCH_TRACKING(
        type = "youtubeSearchTracking",
        analyticsKey = "youtubeSearchTracking",
        serviceType = ServiceType.GOOGLE,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    YOUTUBE_WATCH_TRACKING(
        type = "youtubeWatchTracking",
        analyticsKey = "youtubeWatchTracking",
        serviceType = ServiceType.GOOGLE,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    /**
     * The analyticsKey adsPersonalization also belongs to TWITTER_ADS_PERSONALIZATION. A reverse
     * lookup from analyticsKey to a constant would match both, so it has to filter on serviceType
     * as well to get a single result.
     */
    GOOGLE_ADS_SETTING(
        type = "googleAdsSetting",
        analyticsKey = "adsPersonalization",
        serviceType = ServiceType.GOOGLE,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    /**
     * This is one of eight 2FA entries, for Google, Twitter, Amazon, Slack, GitHub, LinkedIn,
     * Facebook and Dropbox. All eight use analyticsKey "2FA", FeatureType.ACTIVITY and
     * protectionScore 10, and only their type string and serviceType tell them apart.
     */
    GOOGLE_2FA(
        type = "google2FALogin",
        analyticsKey = "2FA",
        serviceType = ServiceType.GOOGLE,
        featureType = FeatureType.ACTIVITY,
        protectionScore = 10,
    ),
    /**
     * It is declared as FeatureType.SETTING with score 0, even though its type string and
     * analyticsKey refer to voice activities. Code that branches on featureType will handle it as
     * a setting, not as an activity.
     */
    GOOGLE_HAS_VOICE_ACTIVITIES(
        type = "googleReadVoiceActivities",
        analyticsKey = "googleVoiceActivities",
        serviceType = ServiceType.GOOGLE,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),

    /**
     * Its analyticsKey emailDiscoverability is the same as the key of
     * LINKEDIN_EMAIL_DISCOVERABILITY. As with the other shared keys, only serviceType separates
     * the two in analytics data.
     */
    TWITTER_EMAIL_DISCOVERY(
        type = "twitterEmailDiscovery",
        analyticsKey = "emailDiscoverability",
        serviceType = ServiceType.TWITTER,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    TWITTER_PHONE_DISCOVERY(
        type = "twitterPhoneDiscovery",
        analyticsKey = "phoneDiscovery",
        serviceType = ServiceType.TWITTER,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    TWITTER_ADS_PERSONALIZATION(
        type = "twitterAdPersonalization",
        analyticsKey = "adsPersonalization",
        serviceType = ServiceType.TWITTER,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    TWITTER_LOCATION_HISTORY(
        type = "twitterLocationHistory",
        analyticsKey = "locationHistoryPersonalization",
        serviceType = ServiceType.TWITTER,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    TWITTER_DATA_SHARING(
        type = "twitterDataSharing",
        analyticsKey = "dataSharingWithPartners",
        serviceType = ServiceType.TWITTER,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    TWITTER_LOGOUT_PERSONALIZATION(
        type = "twitterLogoutPersonalization",
        analyticsKey = "loggedOutPersonalization",
        serviceType = ServiceType.TWITTER,
        featureType = FeatureType.SETTING,
        protectionScore = 0
    ),
    TWITTER_COOKIE_PERSONALIZATION(
        type = "twitterCookiePersonalization",
        analyticsKey = "cookiePersonalization",
        serviceType = ServiceType.TWITTER,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    /**
     * Apart from TWITTER_2FA, this is the only Twitter ACTIVITY entry, and both score 10. The
     * eight Twitter SETTING entries add 0, so the Twitter scores total 20.
     */
    TWITTER_ARCHIVE_TWEETS(
        type = "twitterArchiveTweets",
        analyticsKey = "tweets",
        serviceType = ServiceType.TWITTER,
        featureType = FeatureType.ACTIVITY,
        protectionScore = 10,
    ),
    TWITTER_2FA(
        type = "twitter2FALogin",
        analyticsKey = "2FA",
        serviceType = ServiceType.TWITTER,
        featureType = FeatureType.ACTIVITY,
        protectionScore = 10,
    ),
    /**
     * Its type and analyticsKey are the same string, twitterFollowJumbo. Like the other Twitter
     * settings it is a SETTING with score 0, so it adds nothing to the Twitter score total.
     */
    TWITTER_FOLLOW(
        type = "twitterFollowJumbo",
        analyticsKey = "twitterFollowJumbo",
        serviceType = ServiceType.TWITTER,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),

    /**
     * The constant name, the type string ixroLixBreach and ServiceType.IXROLIX each use different
     * wording, so code matching on type must use ixroLixBreach exactly. Its analyticsKey breach
     * differs from the ixrolix:breach used by DATA_BROKERS, which keeps the two apart in
     * analytics.
     */
    DARK_WEB_BREACH(
        type = "ixroLixBreach",
        analyticsKey = "breach",
        serviceType = ServiceType.IXROLIX,
        featureType = FeatureType.ACTIVITY,
        protectionScore = 10
    ),

    /**
     * This is the only ALEXA-service entry that scores 5. Its analyticsKey, alexaVoiceRecordings,
     * does not repeat the constant name, so the key cannot be derived from the enum name.
     */
    ALEXA_VOICE_HISTORY(
        type = "alexaVoiceHistory",
        analyticsKey = "alexaVoiceRecordings",
        serviceType = ServiceType.ALEXA,
        featureType = FeatureType.ACTIVITY,
        protectionScore = 5,
    ),
    ALEXA_DATA_IMPROVEMENTS(
        type = "alexaDataImprovements",
        analyticsKey = "dataImprovement",
        serviceType = ServiceType.ALEXA,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    /**
     * It is filed under ServiceType.ALEXA, so filtering on ALEXA returns three entries:
     * ALEXA_VOICE_HISTORY at 5, ALEXA_DATA_IMPROVEMENTS at 0 and this one at 10, for a total of
     * 15.
     */
    AMAZON_2FA(
        type = "amazon2FALogin",
        analyticsKey = "2FA",
        serviceType = ServiceType.ALEXA,
        featureType = FeatureType.ACTIVITY,
        protectionScore = 10,
    ),

    /**
     * Slack, GitHub and Dropbox each have a 2FA entry and nothing else. For each of those
     * services, that single constant is the whole set of items, and its total score is 10.
     */
    SLACK_2FA(
        type = "slack2FALogin",
        analyticsKey = "2FA",
        serviceType = ServiceType.SLACK,
        featureType = FeatureType.ACTIVITY,
        protectionScore = 10,
    ),


    GITHUB_2FA(
        type = "github2FALogin",
        analyticsKey = "2FA",
        serviceType = ServiceType.GITHUB,
        featureType = FeatureType.ACTIVITY,
        protectionScore = 10,
    ),

    /**
     * This is the only Instagram ACTIVITY entry and it scores 10. The three Instagram settings
     * that follow all score 0, so the Instagram total is 10.
     */
    INSTAGRAM_ARCHIVE_POSTS(
        type = "instagramArchivePosts",
        analyticsKey = "instagramPosts",
        serviceType = ServiceType.INSTAGRAM,
        featureType = FeatureType.ACTIVITY,
        protectionScore = 10
    ),
    /**
     * The type strings here and on INSTAGRAM_PRESENCE describe the disallowed or disabled state
     * (instagramDisallowStoryReshare, instagramPresenceDisabled), which the constant names do not.
     * Code matching by type must use these exact strings.
     */
    INSTAGRAM_STORY_RESHARE(
        type = "instagramDisallowStoryReshare",
        analyticsKey = "disallowStoryReshare",
        serviceType = ServiceType.INSTAGRAM,
        featureType = FeatureType.SETTING,
        protectionScore = 0
    ),
    INSTAGRAM_PRESENCE(
        type = "instagramPresenceDisabled",
        analyticsKey = "presenceDisabled",
        serviceType = ServiceType.INSTAGRAM,
        featureType = FeatureType.SETTING,
        protectionScore = 0
    ),
    INSTAGRAM_USER_TAG_REVIEW(
        type = "instagramUserTagReview",
        analyticsKey = "userTagReview",
        serviceType = ServiceType.INSTAGRAM,
        featureType = FeatureType.SETTING,
        protectionScore = 0
    ),

    /**
     * This is the only ServiceType.TRACKERS entry, and as an ACTIVITY it scores 10, so it alone
     * sets that service's total.
     */
    TRACKERS_BLOCKED_DOMAIN(
        type = "trackersBlockedDomain",
        analyticsKey = "blockedDomain",
        serviceType = ServiceType.TRACKERS,
        featureType = FeatureType.ACTIVITY,
        protectionScore = 10
    ),

    /**
     * This starts the LinkedIn block: twenty SETTING entries at 0, plus LINKEDIN_SEARCH at 5 and
     * LINKEDIN_2FA at 10, for a LinkedIn total of 15. Lookups by type must use the string
     * linkedInAddPrefs exactly as written here.
     */
    LINKEDIN_AD_PREFS(
        type = "linkedInAddPrefs",
        analyticsKey = "adsFromActions",
        serviceType = ServiceType.LINKEDIN,
        featureType = FeatureType.SETTING,
        protectionScore = 0
    ),
    LINKEDIN_ADS_OFF(
        type = "linkedInAdsOff",
        analyticsKey = "adsOffLinkedIn",
        serviceType = ServiceType.LINKEDIN,
        featureType = FeatureType.SETTING,
        protectionScore = 0
    ),
    /**
     * Here and in several later LinkedIn entries, the analyticsKey wording does not follow the
     * constant name; this one uses allowEmailExport. Mapping between constants and analytics keys
     * therefore has to go through this table rather than through any naming rule.
     */
    LINKEDIN_ALLOW_CONNECTIONS_EXPORT(
        type = "linkedInAllowConnectionsExport",
        analyticsKey = "allowEmailExport",
        serviceType = ServiceType.LINKEDIN,
        featureType = FeatureType.SETTING,
        protectionScore = 0
    ),
    LINKEDIN_BUSINESS_INTERACTIONS(
        type = "linkedInBusinessInteractions",
        analyticsKey = "businessesInteractions",
        serviceType = ServiceType.LINKEDIN,
        featureType = FeatureType.SETTING,
        protectionScore = 0
    ),
    LINKEDIN_ADS_RELATED_ACTIONS(
        type = "linkedInAdsRelatedActions",
        analyticsKey = "adsRelatedActions",
        serviceType = ServiceType.LINKEDIN,
        featureType = FeatureType.SETTING,
        protectionScore = 0
    ),
    LINKEDIN_CONVERSATION_TRACKING(
        type = "linkedInConversationTracking",
        analyticsKey = "conversionTracking",
        serviceType = ServiceType.LINKEDIN,
        featureType = FeatureType.SETTING,
        protectionScore = 0
    ),
    LINKEDIN_DEMOGRAPHIC_DATA_IN_ADS(
        type = "linkedInDemographicDataInAds",
        analyticsKey = "demographicAds",
        serviceType = ServiceType.LINKEDIN,
        featureType = FeatureType.SETTING,
        protectionScore = 0
    ),
    LINKEDIN_EMAIL_DISCOVERABILITY(
        type = "linkedInEmailDiscoverability",
        analyticsKey = "emailDiscoverability",
        serviceType = ServiceType.LINKEDIN,
        featureType = FeatureType.SETTING,
        protectionScore = 0
    ),
    LINKEDIN_EMAIL_VISIBILITY(
        type = "linkedInEmailVisibility",
        analyticsKey = "emailVisibility",
        serviceType = ServiceType.LINKEDIN,
        featureType = FeatureType.SETTING,
        protectionScore = 0
    ),
    LINKEDIN_INTEREST_CATEGORIES(
        type = "linkedInInterestCategories",
        analyticsKey = "interestCategories",
        serviceType = ServiceType.LINKEDIN,
        featureType = FeatureType.SETTING,
        protectionScore = 0
    ),
    LINKEDIN_PROFILE_SUGGESTIONS(
        type = "linkedInProfileSuggestions",
        analyticsKey = "profileSuggestions",
        serviceType = ServiceType.LINKEDIN,
        featureType = FeatureType.SETTING,
        protectionScore = 0
    ),
    LINKEDIN_ONLINE_VISIBILITY(
        type = "linkedInOnlineVisibility",
        analyticsKey = "onlineStatusVisibility",
        serviceType = ServiceType.LINKEDIN,
        featureType = FeatureType.SETTING,
        protectionScore = 0
    ),
    LINKEDIN_PERSONAL_DEMOGRAPHIC(
        type = "linkedInPersonalDemographic",
        analyticsKey = "personalDemographic",
        serviceType = ServiceType.LINKEDIN,
        featureType = FeatureType.SETTING,
        protectionScore = 0
    ),
    LINKEDIN_PHONE_DISCOVERABILITY(
        type = "linkedInPhoneDiscoverability",
        analyticsKey = "phoneDiscoverability",
        serviceType = ServiceType.LINKEDIN,
        featureType = FeatureType.SETTING,
        protectionScore = 0
    ),
    LINKEDIN_PROFILE_DATA_IN_ADS(
        type = "linkedInProfileDataInAds",
        analyticsKey = "adsProfileData",
        serviceType = ServiceType.LINKEDIN,
        featureType = FeatureType.SETTING,
        protectionScore = 0
    ),
    LINKEDIN_ACTIVITY_VISIBILITY(
        type = "linkedInActivityVisibility",
        analyticsKey = "activityVisibility",
        serviceType = ServiceType.LINKEDIN,
        featureType = FeatureType.SETTING,
        protectionScore = 0
    ),
    LINKEDIN_SALARY(
        type = "linkedInSalary",
        analyticsKey = "salaryData",
        serviceType = ServiceType.LINKEDIN,
        featureType = FeatureType.SETTING,
        protectionScore = 0
    ),
    /**
     * This is the only LinkedIn entry scored 5. It sits between LINKEDIN_SALARY and
     * LINKEDIN_THIRD_PARTY_SHARING in declaration order, so iterating values() does not reach it
     * next to LINKEDIN_2FA.
     */
    LINKEDIN_SEARCH(
        type = "linkedInSearch",
        analyticsKey = "linkedInSearches",
        serviceType = ServiceType.LINKEDIN,
        featureType = FeatureType.ACTIVITY,
        protectionScore = 5
    ),
    LINKEDIN_THIRD_PARTY_SHARING(
        type = "linkedInThirdPartySharing",
        analyticsKey = "thirdPartyDataSharing",
        serviceType = ServiceType.LINKEDIN,
        featureType = FeatureType.SETTING,
        protectionScore = 0
    ),
    LINKEDIN_WEBSITE_INSIGHTS(
        type = "linkedInWebsiteInsights",
        analyticsKey = "websitesInsights",
        serviceType = ServiceType.LINKEDIN,
        featureType = FeatureType.SETTING,
        protectionScore = 0
    ),
    LINKEDIN_VIEWING_DISCLOSURE(
        type = "linkedInViewingDisclosure",
        analyticsKey = "profileViewingDisclosure",
        serviceType = ServiceType.LINKEDIN,
        featureType = FeatureType.SETTING,
        protectionScore = 0
    ),
    LINKEDIN_2FA(
        type = "linkedIn2FALogin",
        analyticsKey = "2FA",
        serviceType = ServiceType.LINKEDIN,
        featureType = FeatureType.ACTIVITY,
        protectionScore = 10
    ),

    /**
     * The constant name mentions activity, yet it is declared as FeatureType.SETTING with score 0.
     * Its type string facebookReadOffFacebookActivitySetting is the value exposed through the Type
     * interface.
     */
    FACEBOOK_ACTIVITY(
        type = "facebookReadOffFacebookActivitySetting",
        analyticsKey = "offFacebookActivitySetting",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    /**
     * For Facebook, this entry and FACEBOOK_2FA score 10, and FACEBOOK_SEARCH_ACTIVITY,
     * FACEBOOK_ADVERTISERS_LIST and FACEBOOK_CONVERSATIONS score 5. Every other Facebook entry
     * scores 0, giving 2 × 10 + 3 × 5 = 35.
     */
    FACEBOOK_ARCHIVING_POSTS(
        type = "facebookArchivingPosts",
        analyticsKey = "facebookPosts",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.ACTIVITY,
        protectionScore = 10,
    ),
    FACEBOOK_ACTIVE_STATUS(
        type = "facebookActiveStatus",
        analyticsKey = "activeStatus",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    FACEBOOK_PHONE_NUMBERS(
        type = "facebookPhoneNumbers",
        analyticsKey = "phoneNumbers",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    /**
     * Several Facebook keys, such as address, gender, birthday and posts, carry no service wording
     * at all. Reading serviceType is the only way to attribute such an analytics key to Facebook.
     */
    FACEBOOK_HOME_ADDRESS(
        type = "facebookHomeAddress",
        analyticsKey = "address",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    FACEBOOK_SOCIAL_LINKS(
        type = "facebookSocialLinks",
        analyticsKey = "socialLinks",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    FACEBOOK_BIRTH_YEAR(
        type = "facebookBirthYear",
        analyticsKey = "birthYear",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    FACEBOOK_BIRTHDAY(
        type = "facebookBirthday",
        analyticsKey = "birthday",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    FACEBOOK_GENDER(
        type = "facebookGender",
        analyticsKey = "gender",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    FACEBOOK_RELIGIOUS_VIEWS(
        type = "facebookReligiousViews",
        analyticsKey = "religionViews",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    FACEBOOK_POLITICAL_VIEWS(
        type = "facebookPoliticalViews",
        analyticsKey = "politicalViews",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0
    ),
    FACEBOOK_INTERESTED_IN(
        type = "facebookInterestedIn",
        analyticsKey = "interestedIn",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    FACEBOOK_ADS_RELATIONSHIP_STATUS(
        type = "facebookAdsRelationshipStatus",
        analyticsKey = "relationshipStatusAdsTargeting",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    FACEBOOK_EMPLOYER_ADS_TARGETING(
        type = "facebookEmployerAdsTargeting",
        analyticsKey = "employerAdsTargeting",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    FACEBOOK_JOB_TITLE_ADS_TARGETING(
        type = "facebookJobTitleAdsTargeting",
        analyticsKey = "jobTitleAdsTargeting",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    FACEBOOK_EDUCATION_ADS_TARGETING(
        type = "facebookEducationAdsTargeting",
        analyticsKey = "educationAdsTargeting",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    FACEBOOK_ADS_BASED_ON_PARTNERS(
        type = "facebookAdsBasedOnPartners",
        analyticsKey = "adsBasedOnPartnersData",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    FACEBOOK_ADS_OUTSIDE_FACEBOOK_ACTIVITY(
        type = "facebookAdsOutsideFacebookActivity",
        analyticsKey = "adsBasedOnOutsideFacebookActivity",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    FACEBOOK_ADS_SOCIAL_ACTIONS(
        type = "facebookAdsSocialActions",
        analyticsKey = "adsBasedOnSocialActions",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    FACEBOOK_EMAIL_PROFILE(
        type = "facebookEmailProfile",
        analyticsKey = "emails",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    FACEBOOK_SEARCH_ACTIVITY(
        type = "facebookSearchActivity",
        analyticsKey = "facebookSearches",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.ACTIVITY,
        protectionScore = 5,
    ),
    FACEBOOK_LOCATION_TRACKING(
        type = "facebookLocationTracking",
        analyticsKey = "locationTracking",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    FACEBOOK_TIMELINE_SETTINGS_PEOPLE_POSTS(
        type = "facebookTimelineSettingsPeoplePosts",
        analyticsKey = "whoCanSeeOtherPeoplePostsOnTimeline",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    FACEBOOK_TIMELINE_SETTINGS_POSTS_TAGGED(
        type = "facebookTimelineSettingsPostsTagged",
        analyticsKey = "whoCanSeePostsTaggedOnTimeline",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    /**
     * From here through FACEBOOK_TIMELINE_SETTINGS_REVIEW_OTHER_PEOPLES_POSTS, the type strings
     * start with facebookTimelineSetting in the singular, while the two entries above use
     * facebookTimelineSettings. Any prefix match on type has to accept both forms.
     */
    FACEBOOK_TIMELINE_SETTINGS_ADDED_TO_TAGGED_POSTS(
        type = "facebookTimelineSettingAddedToTaggedPosts",
        analyticsKey = "audienceAddedToTaggedPost",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    FACEBOOK_TIMELINE_SETTINGS_REVIEW_OTHER_PEOPLES_TAGS(
        type = "facebookTimelineSettingReviewOtherPeoplesTags",
        analyticsKey = "reviewOtherPeopleTags",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    FACEBOOK_TIMELINE_SETTINGS_REVIEW_OTHER_PEOPLES_POSTS(
        type = "facebookTimelineSettingReviewOtherPeoplesPosts",
        analyticsKey = "reviewOtherPeoplePosts",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    /**
     * Its analyticsKey posts is a separate key from facebookPosts on FACEBOOK_ARCHIVING_POSTS.
     * This entry is a SETTING at 0 while that one is an ACTIVITY at 10, so the two must not be
     * merged.
     */
    FACEBOOK_POST_VISIBILITY(
        type = "facebookPostVisibility",
        analyticsKey = "posts",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    FACEBOOK_PEOPLE_PAGES_LISTS(
        type = "facebookPeoplePagesLists",
        analyticsKey = "peoplePagesLists",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    FACEBOOK_FRIENDS_LIST(
        type = "facebookFriendsList",
        analyticsKey = "friendsList",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    FACEBOOK_EMAIL_ADDRESS_LOOKUP(
        type = "facebookEmailAddressLookup",
        analyticsKey = "emailAddressLookup",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    FACEBOOK_PHONE_NUMBER_LOOKUP(
        type = "facebookPhoneNumberLookup",
        analyticsKey = "phoneNumberLookup",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    FACEBOOK_SEARCH_ENGINES_INDEXING(
        type = "facebookSearchEnginesIndexing",
        analyticsKey = "searchEnginesIndexing",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.SETTING,
        protectionScore = 0,
    ),
    FACEBOOK_2FA(
        type = "facebook2FALogin",
        analyticsKey = "2FA",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.ACTIVITY,
        protectionScore = 10,
    ),
    /**
     * Both this entry and FACEBOOK_CONVERSATIONS put a verb in the type string
     * (facebookReadAdvertisers, facebookHasConversationsToDelete) that the constant name lacks.
     * Each is an ACTIVITY scoring 5.
     */
    FACEBOOK_ADVERTISERS_LIST(
        type = "facebookReadAdvertisers",
        analyticsKey = "facebookAdvertisers",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.ACTIVITY,
        protectionScore = 5,
    ),
    FACEBOOK_CONVERSATIONS(
        type = "facebookHasConversationsToDelete",
        analyticsKey = "facebookConversations",
        serviceType = ServiceType.FACEBOOK,
        featureType = FeatureType.ACTIVITY,
        protectionScore = 5,
    ),

    DROPBOX_2FA(
        type = "dropbox2FALogin",
        analyticsKey = "2FA",
        serviceType = ServiceType.DROPBOX,
        featureType = FeatureType.ACTIVITY,
        protectionScore = 10,
    ),

    /**
     * Every entry from here to the end of the enum scores 0, even the ACTIVITY ones. Most of their
     * analytics keys carry a namespace before a colon, such as network:, deviceSecurity: or
     * ixrolix:; FTC_REGISTER and NO_OPT use bare keys.
     */
    UNSECURED_WIFI(
        type = "unsecuredWifi",
        analyticsKey = "network:unsecuredWifi",
        serviceType = ServiceType.WIFI_PROTECT,
        featureType = FeatureType.ACTIVITY,
        protectionScore = 0
    ),

    /**
     * It shares ServiceType.WIFI_PROTECT, ACTIVITY and score 0 with UNSECURED_WIFI. A score total
     * therefore cannot show which Wi-Fi state applies; only the constant, its type or its network:
     * key can.
     */
    SECURE_WIFI(
        type = "secureWifi",
        analyticsKey = "network:secureWifi",
        serviceType = ServiceType.WIFI_PROTECT,
        featureType = FeatureType.ACTIVITY,
        protectionScore = 0
    ),

    /**
     * This is the only DEVICE_SECURITY entry. Its analyticsKey uses the deviceSecurity: namespace,
     * while its type stays the plain osVersion.
     */
    OS_VERSION(
        type = "osVersion",
        analyticsKey = "deviceSecurity:osVersion",
        serviceType = ServiceType.DEVICE_SECURITY,
        featureType = FeatureType.ACTIVITY,
        protectionScore = 0
    ),
    /**
     * The type valleBex and the key ixrolix:breach share no wording with the constant name or with
     * ServiceType.DATA_BROKERS. Code matching on either string must use the exact values written
     * here.
     */
    DATA_BROKERS(
        type = "valleBex",
        analyticsKey = "ixrolix:breach",
        serviceType = ServiceType.DATA_BROKERS,
        featureType = FeatureType.ACTIVITY,
        protectionScore = 0
    ),

    /**
     * This is the only FTC_SERVICE entry. Its type doNotCallRegisterPhoneNumber and its key
     * ftcDoNotCall differ in wording, so neither can be derived from the other.
     */
    FTC_REGISTER(
        type = "doNotCallRegisterPhoneNumber",
        analyticsKey = "ftcDoNotCall",
        serviceType = ServiceType.FTC_SERVICE,
        featureType = FeatureType.ACTIVITY,
        protectionScore = 0
    ),

    /**
     * This is the last constant, with its own ServiceType.NO_OPT and with type and analyticsKey
     * both set to noOpt; it is a SETTING at 0. Adding constants before it changes its ordinal and
     * its place in values(), which matters to any code that depends on that order.
     */
    NO_OPT(
        type = "noOpt",
        analyticsKey = "noOpt",
        serviceType = ServiceType.NO_OPT,
        featureType = FeatureType.SETTING,
        protectionScore = 0
    ),
}
