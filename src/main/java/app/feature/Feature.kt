package app.feature

/**
 * The feature flags. A flag is on when [defaultEnabledState] says so; otherwise the flagger's
 * progressive rollout decides from [percentageRelease] (-1 by default: the flagger admits the devices whose
 * bucket, 0 to 99, is below it, so 0 admits none and 100 all; or the synced rollout JSON under
 * [rawValue]), [startingInstallDateForRollout], [supportedCountryCodes] and [newUsersOnly]. A stored
 * override under [progressiveRolloutWhiteListKey] wins over all of them.
 */
enum class Feature(
    val rawValue: String,
    val defaultEnabledState: Boolean = true,
    val percentageRelease: Int = -1,
    val startingInstallDateForRollout: Long = Long.MIN_VALUE,
    val supportedCountryCodes: List<String>? = null,
    val newUsersOnly: Boolean = false,
) {
    COALITION("coalition"),
    DATA_BROKERS_BEEN_VERIFIED("data_brokers_been_verified"),
    DATA_BROKERS_PEOPLE_FINDERS("data_brokers_people_finders"),
    DATA_BROKERS_SPOKEO("data_brokers_spokeo"),
    FAMILY_WEB_INVITE("family_web_invite"),
    FTC_DO_NOT_CALL_5_0("ftc_do_not_call_5_0", supportedCountryCodes = listOf("US")),
    GOOGLE_STREET_VIEW("google_street_view"),
    HOME_V5("home_v5", defaultEnabledState = false),
    IDENTITY_RESTORATION_US("identity_restoration_us", supportedCountryCodes = listOf("US")),
    ID_INSURANCE_ACTIVATION_BOOSTER_V1("id_insurance_activation_booster_v1"),
    JUMBO_5_ONBOARDING("jumbo_5_onboarding"),
    MY_PRIVACY("my_privacy"),
    MY_TEAM("my_team"),
    ONBOARDING_DEMOGRAPHIC_SURVEY("onboarding_demographic_survey"),
    PERSONAL_AND_WORK("personal_and_work"),
    SEARCH("search"),
    SHOW_BLUR_TOOL("show_blur_tool"),
    UNIVERSAL_2FA("universal_2fa"),
    WEEKLY_REPORT_BOOSTER("weekly_report_booster"),
    WEEKLY_REPORT_FEEDBACK("weekly_report_feedback"),

    // Developer switches, off unless set in the debug settings
    FORCE_SHOW_TWITTER_2FA_PASSWORD_DIALOG("force_show_twitter_2fa_password_dialog", defaultEnabledState = false),
    INSERT_TEST_BLUR_ADDRESSES("insert_test_blur_addresses", defaultEnabledState = false),
    JUMBO_RATING_DIALOG_FORCE_SHOW("jumbo_rating_dialog_force_show", defaultEnabledState = false);

    /** The preference key of the allow/disallow override set for this flag. */
    val progressiveRolloutWhiteListKey: String
        get() = "progressive_rollout_white_list_$rawValue"
}
