/*
 * Enumerates the Dropbox operations as ServiceOperation values, each pairing its type string with
 * ServiceType.DROPBOX unless another service type is passed.
 */
package app.dropbox

import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.service.ServiceType

enum class DropboxOperation(override val type: String,
                            override val serviceType: ServiceType = ServiceType.DROPBOX) : ServiceOperation {

    LOGIN("dropboxLogin"),
    IS_LOGGED_IN("dropboxIsLoggedIn"),
    LOGOUT("dropboxLogout"),

    READ_USER_PROFILE("dropboxReadUserAccountEmail"),

    READ_2FA_SETTING("dropboxHas2FAEnabled"),
    READ_LOGIN_2FA_CHECK("dropbox2FALoginCheck"),
    READ_2FA_KEY("dropboxRead2FAKey"),
    ENABLE_DEFAULT_2FA("dropboxWaitFor2FAPassword"),
    ENABLE_2FA("dropboxEnable2FA");

    /**
     * Each enum constant is a single shared instance for the whole process, so a map assigned here
     * stays with that constant for every later use.
     */
    override var settingsParam: Map<String, Any> = HashMap()
}
