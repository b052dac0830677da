/*
 * Lists the Twitter operations, each carrying the type string that identifies it and the TWITTER
 * service type by default. It also gives each operation a mutable settings map and an ordering
 * value.
 */
package app.login.twitter

import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.service.ServiceType

enum class TwitterOperation(
    override val type: String,
    override val serviceType: ServiceType = ServiceType.TWITTER
) : ServiceOperation {
    TWITTER_IS_LOGGED_IN("twitterIsLoggedIn"),
    TWITTER_LOGOUT("twitterLogout"),
    TWITTER_LOGIN(
        "twitterLogin"
    ),
    /**
     * The type string differs from TWITTER_IS_LOGGED_IN only in the case of its first letter, so
     * the two are separate operations.
     */
    TWITTER_IS_LOGGED_IN_DEPRECATED("TwitterIsLoggedIn"),
    TWITTER_GET_TWEETS("TwitterGetTweets"),
    TWITTER_GET_PROFILE("TwitterGetProfile"),
    TWITTER_DELETE_TWEET("TwitterDeleteTweet"),
    TWITTER_READ_USER_SETTINGS("twitterReadUserSettings"),
    TWITTER_UPDATE_USER_SETTINGS("twitterUpdateUserSettings"),
    TWITTER_READ_ACCOUNT_EMAIL_ADDRESS("twitterReadAccountEmailAddress"),
    TWITTER_FOLLOW_JUMBO("twitterFollowJumbo"),
    TWITTER_POST_TWEET("twitterPostTweet"),
    READ_2FA_SETTING("twitterHas2FAEnabled"),
    READ_LOGIN_2FA_CHECK("twitter2FALoginCheck"),
    LOGIN_2FA("twitterEnableDefault2FA"),
    READ_2FA_KEY("twitterRead2FAKey"),
    ENABLE_2FA(
        "twitterEnable2FA"
    ),
    AB_TESTING("twitterGetABTestValue");

    /**
     * Each constant is a single shared instance, so a map assigned here stays on that constant for
     * every later user. Every constant starts with its own empty HashMap.
     */
    override var settingsParam: Map<String, Any> = HashMap()

    /**
     * TWITTER_GET_TWEETS gets 0, both 2FA reads share 1, and the user-settings read gets 2. Every
     * other constant gets 999, so for example LOGIN_2FA and AB_TESTING tie.
     */
    override val sortIndex: Int get() {
        return when (this) {
            TWITTER_GET_TWEETS -> 0
            READ_2FA_SETTING, READ_LOGIN_2FA_CHECK -> 1
            TWITTER_READ_USER_SETTINGS -> 2
            else -> 999
        }
    }
}
