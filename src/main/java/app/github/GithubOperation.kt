/*
 * Lists the GitHub operations, pairing each one with the string key that callers send and with the
 * GITHUB service type that ServiceOperation requires.
 */
package app.github

import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.service.ServiceType

enum class GithubOperation(
    override val type: String,
    override val serviceType: ServiceType = ServiceType.GITHUB
): ServiceOperation {
    LOGIN("githubLogin"),
    IS_LOGGED_IN("githubIsLoggedIn"),
    LOGOUT("githubLogout"),
    READ_USER_PROFILE("githubReadProfile"),
    READ_2FA_SETTING("githubHas2FAEnabled"),
    READ_LOGIN_2FA_CHECK("github2FALoginCheck"),
    READ_2FA_KEY("githubRead2FAKey"),
    ENABLE_2FA("githubEnable2FA");

    /**
     * Enum constants are singletons, so this map is shared by every use of that operation, and
     * reassigning it affects all of them.
     */
    override var settingsParam: Map<String, Any> = HashMap()
}
