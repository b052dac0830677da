/*
 * Holds card ids as string constants in a companion object, read as CardItemId.NAME without any
 * instance. Being const, each value is copied into the code that reads it, so the constants fit in
 * when branches and changing a value means rebuilding its readers. All values here are distinct
 * from one another, and comparing them is plain case-sensitive String equality, so only the value
 * matters, never the constant's name or its order in the list.
 */
package com.dorlalin.core.entity.item

class CardItemId {
    companion object {
        const val CHAT_LIST_FOOTER_ID = "chatListFooterId"

        /**
         * Values do not follow one naming pattern: these end in Id, but SETTING_HELP_ID is just
         * "settingHelp", so code cannot build an id from a constant name or rely on an Id suffix.
         */
        const val WEEKLY_BRIEFING_BADGE_ID = "weeklyBriefingBadgeId"
        const val UNSECURED_WIFI_BADGE_ID = "unsecuredWifiBadgeId"

        /**
         * SETTING_ values start with "setting" and the theme ids further down start with
         * "settings", so a startsWith("setting") test matches both groups.
         */
        const val SETTING_FOLLOW_ON_TWITTER_ID = "settingFollowOnTwitterId"
        const val SETTING_SUPPORT_AND_FEEDBACK_ID = "settingSupportAndFeedbackId"
        const val SETTING_WATCH_ON_YOUTUBE_ID = "settingWatchOnYoutubeId"
        const val SETTING_CRASH_REPORTING_ID = "settingCrashReportingId"
        const val SETTING_BIOMETRIC_ID = "settingBiometricId"
        const val SETTING_LEAVE_FAMILY_ID = "settingLeaveFamily"
        const val SETTING_TERMS_OF_SERVICE_ID = "settingTermsOfServiceId"
        const val SETTING_PRIVACY_POLICY_ID = "settingPrivacyPolicyId"
        const val SETTING_HELP_ID = "settingHelp"
        const val SETTING_SHAKE_TO_REPORT_BUG_ID = "settingShareToReportBug"
        const val SETTING_GETTING_STARTED_ID = "settingGettingStarted"
        const val SETTING_WORK_AT_JUMBO = "settingWorkAtJumbo"
        const val SETTING_SERVICES_ID = "settingServices"
        const val SETTING_RECOMMEND_JUMBO_ID = "settingRecommendJumboId"

        /**
         * Every DEV_ value starts with "dev" and no other value here does, so that prefix alone
         * separates this group.
         */
        const val DEV_PRINT_SCAN_COUNT = "devPrintScanCount"
        const val DEV_RUN_DAILY_BG_TASK_ID = "devRunBgTask"
        const val DEV_RUN_WEEKLY_TASKS_ID = "devRunWeeklyTasks"
        const val DEV_GENERATE_WEEKLY_BRIEF_REPORT_ID = "devGenerateWeeklyBrief"
        const val DEV_SHOW_WEEKLY_BRIEF_REPORT_ID = "devShowWeeklyBrief"
        const val DEV_GENERATE_REPORT_ID = "devGenerateReport"
        const val DEV_GENERATE_APP_UPGRADED_ALERT_ID = "devGenerateAppUpgradedAlert"
        const val DEV_SHOW_PROTECTION_SCORE_ID = "devShowProtectionScore"
        const val DEV_GENERATE_OS_UPDATE_REMINDER_ID = "devOSUpdateReminder"
        const val DEV_SELECT_CURRENCY_ID = "devSelectCurrency"
        const val DEV_SELECT_COUNTRY_ID = "devSelectCountry"
        const val DEV_TOGGLE_ENDPOINT_ID = "devToggleEndpointId"
        const val DEV_SELECT_TRIAL_MIN_ID = "devSelectTrialDurationMin"

        const val MESSENGER_MONITORING = "messengerMonitoring"
        const val MESSENGER_LAST_ACTIVITY = "messengerLastActivity"
        const val BACKGROUND_PROTECT = "backgroundProtect"
        /**
         * The only value ending in an underscore; no other constant here starts with "flagger_",
         * so a prefix test on it matches none of the fixed ids in this object.
         */
        const val FLAGGER_ID_PREFIX = "flagger_"

        const val DELETE_SEARCHES_TOGGLE = "deleteSearchesToggle"
        const val TWOFA_TOGGLE = "twoFactorAuthToggle"
        /**
         * "vaultSpacer" is also the start of vaultSpacerHeader and vaultSpacerFooter, so
         * startsWith(VAULT_SPACER) matches three ids while equality matches one; vaultDriveSpacer
         * matches neither test.
         */
        const val VAULT_SPACER = "vaultSpacer"
        const val VAULT_DRIVE_SPACER = "vaultDriveSpacer"

        const val BOTTOM_NAV_SPACER = "bottonNavSpacer"
        const val SETTINGS_LIGHT_THEME_ID = "settingsDarkTheme"
        const val SETTINGS_DARK_THEME_ID = "settingsLightTheme"
        const val SETTINGS_FOLLOW_SYSTEM_THEME_ID = "settingsFollowSystemTheme"
        const val SETTINGS_OPEN_THEME_SETTINGS_ID = "settingsOpenThemeSettings"

        /**
         * Most toggle values end in "Toggle", but DELETE_VOICE_RECORDINGS ends in "Toggles", so an
         * endsWith("Toggle") test misses it.
         */
        const val DELETE_LOCATION_HISTORY_TOGGLE = "deleteLocationHistoryToggle"
        const val DELETE_CHROME_HISTORY_TOGGLE = "deleteChromeHistoryToggle"
        const val DELETE_YOUTUBE_SEARCHES_TOGGLE = "deleteYtSearchesToggle"
        const val DELETE_GOOGLE_MAPS_ACTIVITY_TOGGLE = "deleteGoogleMapsActivityToggle"
        const val DELETE_MESSENGER_CONVOS_TOGGLE = "deleteMessengerConvosToggle"
        const val DELETE_GMAIL_SEARCHES_TOGGLE = "deleteGmailSearchesToggle"
        const val DELETE_VOICE_RECORDINGS = "deleteVoiceRecordingsToggles"

        const val BLOCK_ADVERTISERS_TOGGLE = "blockAdvertisersToggle"

        const val ARCHIVE_TWEETS_TOGGLE = "archiveTweetsToggle"

        const val ARCHIVE_POSTS_TOGGLE = "archivePostsToggle"

        const val BLOCK_TRACKERS_TOGGLE = "blockTrackersEnableToggle"

        /**
         * FACEBOOK, GOOGLE, TWITTER, INSTAGRAM and LINKEDIN each have a MONITORING and a
         * LAST_ACTIVITY id; the pairs are declared in differing order, which has no effect because
         * only the values are compared.
         */
        const val FACEBOOK_LAST_ACTIVITY = "facebookLastActivity"
        const val FACEBOOK_MONITORING = "facebookMonitoring"

        const val GOOGLE_MONITORING = "googleMonitoring"
        const val GOOGLE_LAST_ACTIVITY = "googleLastActivity"

        const val TWITTER_MONITORING = "twitterMonitoring"
        const val TWITTER_LAST_ACTIVITY = "twitterLastActivity"

        const val QA_DEVICE_ID = "qaDeviceId"
        const val QA_VERSION_CODE = "qaVersionCode"
        const val QA_VERSION_NAME = "qaVersionName"

        const val INSTAGRAM_LAST_ACTIVITY = "instagramLastActivity"
        const val INSTAGRAM_MONITORING = "instagramMonitoring"

        const val LINKEDIN_MONITORING = "linkedInMonitoring"
        const val LINKEDIN_LAST_ACTIVITY = "linkedInLastActivity"

        const val DROPBOX_MONITORING = "dropboxMonitoring"
        const val GITHUB_MONITORING = "githubMonitoring"
        const val SLACK_MONITORING = "slackMonitoring"
        /**
         * The only value here starting with a capital letter, so it equals "AlexaMonitoring"
         * exactly and not "alexaMonitoring".
         */
        const val ALEXA_MONITORING = "AlexaMonitoring"
        const val AMAZON_MONITORING = "amazonMonitoring"

        /**
         * These values end in "RemoteDisconnectAlert", except DATA_BREACH_ALERT among them, whose
         * value has a different shape and fails that suffix test.
         */
        const val GOOGLE_REMOTE_DISCONNECT_ALERT = "googleRemoteDisconnectAlert"
        const val TWITTER_REMOTE_DISCONNECT_ALERT = "twitterRemoteDisconnectAlert"
        const val FACEBOOK_REMOTE_DISCONNECT_ALERT = "facebookRemoteDisconnectAlert"
        const val INSTAGRAM_REMOTE_DISCONNECT_ALERT = "instagramRemoteDisconnectAlert"
        const val DATA_BREACH_ALERT = "jalreNexAlert"
        const val LINKEDIN_REMOTE_DISCONNECT_ALERT = "linkedInRemoteDisconnectAlert"
        const val GITHUB_REMOTE_DISCONNECT_ALERT = "githubRemoteDisconnectAlert"
        const val SLACK_REMOTE_DISCONNECT_ALERT = "slackRemoteDisconnectAlert"
        const val ALEXA_REMOTE_DISCONNECT_ALERT = "alexaRemoteDisconnectAlert"
        const val AMAZON_REMOTE_DISCONNECT_ALERT = "amazonRemoteDisconnectAlert"

        const val BLOCK_TRACKERS_MONITORING = "blockTrackersMonitoring"
        const val BLOCK_TRACKERS_LAST_ACTIVITY = "blockTrackersLastActivity"
        const val ALEXA_LAST_ACTIVITY = "alexaLastActivity"
        const val IDENTITY_PROTECTION_MONITORING = "identityProtectionMonitoring"
        const val IDENTITY_RESTORATION_SUPPORT = "identityRestorationSupport"

        /**
         * These share the "jalreNex" value prefix with DATA_BREACH_ALERT, so a startsWith on that
         * prefix matches all three data-breach ids.
         */
        const val DATA_BREACH_MONITORING = "jalreNexMonitoring"
        const val DATA_BREACH_LAST_ACTIVITY = "jalreNexLastActivity"

        /**
         * Home-screen card values mostly end in "HomeScreenCardId", but FTC_HOME_CARD_ID ends in
         * "HomeCardId", so that suffix test misses it.
         */
        const val WORK_SECTION_HOME_SCREEN_CARD_ID = "workSectionHomeScreenCardId"
        const val NOTIFICATION_HOME_SCREEN_CARD_ID = "notificationHomeScreenCardId"

        const val VAULT_SPACER_HEADER = "vaultSpacerHeader"
        const val VAULT_SPACER_FOOTER = "vaultSpacerFooter"

        /**
         * Spacer values share no common prefix or suffix, for example spacerBeforeResults and
         * riskScanHeaderSpacer, so each spacer id has to be matched against its own constant.
         */
        const val SPACER_BEFORE_RESULTS = "spacerBeforeResults"
        const val RISK_SCAN_HEADER_SPACER = "riskScanHeaderSpacer"
        const val SPACER_BEFORE_CHECKUP_TOGGLES = "spacerBeforeCheckupToggles"
        const val SPACER_AFTER_CHECKUP_TOGGLES = "spacerAfterCheckupToggles"

        const val ID_INSURANCE_HOME_SCREEN_CARD_ID = "idInsuranceHomeScreenCardId"
        /**
         * The names say BEFORE and AFTER while the values say Header and Footer; code reading ids
         * sees only the values.
         */
        const val SPACER_BEFORE_INSURANCE_CARD = "insuranceHeaderSpacer"
        const val SPACER_AFTER_INSURANCE_CARD = "insuranceFooterSpacer"
        const val ADD_GOOGLE_STREET_ADDRESS_CARD_ID = "addGoogleStreetAddressCardId"
        const val FTC_HOME_CARD_ID = "ftcHomeCardId"
    }
}
