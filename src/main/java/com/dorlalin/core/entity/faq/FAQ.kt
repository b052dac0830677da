/*
 * Defines each help topic as an enum constant that pairs a type string, required by the Type
 * interface, with a title string resource and a keyword string-array resource. The constants fall
 * into categories, other topics, individual questions and two contact entries. Most use the shared
 * general keyword array. Declaration order sets each constant's ordinal and the order that
 * values() returns.
 */
package com.dorlalin.core.entity.faq

import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import com.dorlalin.R
import com.dorlalin.core.entity.Type

/**
 * The resource annotations let lint check that callers pass a string id for the title and an array
 * id for keyworksRes.
 */
enum class FAQ(override val type: String,
               @StringRes val titleRes: Int,
               @ArrayRes val keyworksRes: Int): Type {

    /* MARK: - Categories */

    HELP("autoHelp",
        R.string.faq_help,
        R.array.faq_general_keywords),
    /**
     * Category type strings are all distinct from one another and from the later topic types.
     */
    GETTING_STARTED("gettingStarted",
        R.string.faq_getting_started,
        R.array.faq_general_keywords),
    COMMON_QUESTIONS("commonQuestions",
        R.string.faq_common_questions,
        R.array.faq_general_keywords),
    TROUBLESHOOTING("troubleshooting",
        R.string.help_troubleshooting,
        R.array.faq_general_keywords),
    /**
     * Passing keyworksRes by name after positional arguments binds the same parameter as the
     * positional form used elsewhere.
     */
    PRIVACY_AND_SECURITY("privacyAndSecurity",
        R.string.faq_privacy_and_security,
        keyworksRes = R.array.faq_general_keywords),
    ALL_TOPICS("allTopics",
        R.string.faq_all_topics,
        R.array.faq_general_keywords),

    /* MARK: - Other Topics */

    TAP_HERE_TO_GET_HELP("selfHelp",
        R.string.faq_tap_here_to_get_help,
        keyworksRes = R.array.faq_general_keywords),
    /**
     * Other-topic constants use short type strings such as setup, bug and other.
     */
    SETTING_UP_JUMBO("setup",
        R.string.faq_setting_up_jumbo,
        R.array.faq_general_keywords),
    SOMETHING_IS_GOING_WRONG("bug",
        R.string.faq_something_is_going_wrong,
        R.array.faq_general_keywords),
    JUMBOS_FEATURES("feature",
        R.string.faq_jumbos_features,
        keyworksRes = R.array.faq_general_keywords),
    MY_TOPIC_ISNT_LISTED_HERE("other",
        R.string.faq_my_topic_isnt_listed_here,
        keyworksRes = R.array.faq_general_keywords),

    /* MARK: FAQs */

    NO_INTERNET_CONNECTION("networkConnection",
        R.string.faq_no_internet_connection,
        keyworksRes = R.array.faq_network_keywords),
    /**
     * This constant shares the type string archiveIssue with MY_POSTS_ARNT_ARCHIVING, so the type
     * alone cannot tell them apart. A search over values() by type returns this one first because
     * it is declared earlier.
     */
    ARCHIVAL_ISNT_WORKING("archiveIssue",
        R.string.faq_archival_isnt_working,
        keyworksRes = R.array.faq_archive_keywords),
    /**
     * Family invites take their search terms from the subscription keyword array.
     */
    FAMILY_INVITES_ARNT_WORKING("familyInvites",
        R.string.faq_family_invites_arnt_working,
        keyworksRes = R.array.faq_subscription_keywords),
    I_CANT_CONNECT_AN_ACCOUNT_TO_JUMBO("accountConnect",
        R.string.faq_i_cant_connect_an_account_to_jumbo,
        R.array.faq_general_keywords),
    REPORT_BUG("reportBug",
        R.string.faq_report_a_bug,
        R.array.faq_general_keywords),
    /**
     * WHERE_TO_FIND_2FA_CODES and HOW_TO_TURN_OFF_2FA point at the same 2FA keyword array, so they
     * share identical keywords.
     */
    WHERE_TO_FIND_2FA_CODES("where2FA",
        R.string.faq_where_to_find_2fa_Codes,
        R.array.faq_2fa_keywords),
    HOW_TO_TURN_OFF_2FA("disable2FA",
        R.string.faq_how_to_turn_off_2fa,
        R.array.faq_2fa_keywords),
    /**
     * This topic draws its keywords from the block-trackers array.
     */
    HOW_TO_TURN_OFF_VPN("disableVPN",
        R.string.faq_how_to_turn_off_vpn,
        R.array.faq_block_trackers_keywords),
    MY_POSTS_ARNT_ARCHIVING("archiveIssue",
        R.string.faq_my_posts_arnt_archiving,
        R.array.faq_archive_keywords),
    RECOVER_ARCHIVED_POSTS("recoverArchives",
        R.string.faq_recover_archived_posts,
        R.array.faq_archive_keywords),
    BACKUP_MY_ARCHIVES("backupArchives",
        R.string.faq_backup_my_archives,
        R.array.faq_archive_keywords),
    WHAT_DO_I_DO_AFTER_A_DATA_BREACH("DBNextStep",
        R.string.faq_what_do_i_do_after_a_data_breach,
        R.array.faq_breach_keywords),
    ADD_EMAIL_TO_DATA_BREACH("addDBEmail",
        R.string.faq_add_email_to_data_breach,
        R.array.faq_breach_keywords),

    /* MARK: - Dynamic WebPage Control */

    EMAIL_US("email",
        R.string.faq_email_us,
        R.array.faq_general_keywords),
    /**
     * CHAT and EMAIL_US sit in the dynamic web page group and both use the general keyword array.
     */
    CHAT("chat",
        R.string.faq_chat,
        R.array.faq_general_keywords),
}
