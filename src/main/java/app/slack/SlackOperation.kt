/*
 * Lists the Slack operations as ServiceOperation values; each one pairs a type string with the
 * SLACK service type, which every constant here keeps as its default.
 */
package app.slack

import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.service.ServiceType

enum class SlackOperation(
    override val type: String,
    override val serviceType: ServiceType = ServiceType.SLACK
): ServiceOperation {

    LOGIN("slackLogin"),
    IS_LOGGED_IN("slackIsLoggedIn"),
    LOGOUT("slackLogout"),
    READ_USER_PROFILE("slackReadProfile"),

    READ_2FA_SETTING("slackHas2FAEnabled"),
    READ_LOGIN_2FA_CHECK("slack2FALoginCheck"),
    READ_LOGIN_2FA("slack2FALogin"),
    READ_2FA_KEY("slackRead2FAKey"),
    ENABLE_2FA("slackEnable2FA");

    /**
     * Each enum constant is a single shared instance, so any change to this map is seen by every
     * use of that constant.
     */
    override var settingsParam:Map<String, Any> = HashMap()
}
