package app.alexa

import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.service.ServiceType

/**
 * Each entry's type is its operation string; serviceType is AMAZON for every entry.
 */
enum class AlexaOperation(override val type: String, override val serviceType: ServiceType = ServiceType.AMAZON) : ServiceOperation {
    LOGIN("alexaLogin"),
    IS_LOGGED_IN("AlexaIsLoggedIn"),
    LOGOUT("alexaLogout"),
    READ_2FA_SETTING("alexaHas2FAEnabled"),
    READ_LOGIN_2FA_CHECK("alexa2FALoginCheck"),
    READ_2FA_KEY("alexaRead2FAKey"),
    ENABLE_DEFAULT_2FA("alexaEnableDefault2FA"),
    ENABLE_2FA("alexaEnable2FA"),
    AB_TESTING("amazonGetABTestValue"),
    READ_USER_PROFILE("alexaReadUserProfile")
    ;
    /**
     * Enum constants are singletons, so this map is one mutable value shared by every user of that
     * constant.
     */
    override var settingsParam: Map<String, Any> = HashMap()
}
