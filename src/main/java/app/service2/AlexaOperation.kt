/*
 * Lists the Alexa operations. Each one pairs its type string with a ServiceType. The two-factor
 * operations belong to AMAZON, and the rest default to ALEXA.
 */
package app.service2

import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.service.ServiceType

enum class AlexaOperation(
    override val type: String,
    override val serviceType: ServiceType = ServiceType.ALEXA
) : ServiceOperation {
    LOGIN(type = "alexaLogin"),
    IS_LOGGED_IN(type = "AlexaIsLoggedIn"),
    LOGOUT(type = "alexaLogout"),
    READ_COUNT_VOICE_HISTORY_ACTIVITIES(type = "AlexaCountVoiceHistoryActivities"),
    READ_DATA_IMPROVEMENTS(type = "alexaReadDataImprovement"),
    READ_2FA_SETTING(type = "alexaHas2FAEnabled", serviceType = ServiceType.AMAZON),
    READ_LOGIN_2FA_CHECK(type = "alexa2FALoginCheck", serviceType = ServiceType.AMAZON),
    READ_2FA_KEY(type = "alexaRead2FAKey", serviceType = ServiceType.AMAZON),
    DELETE_VOICE_HISTORY(type = "AlexaDeleteVoiceHistory"),
    MANAGE_DATA_IMPROVEMENTS(type = "AlexaManageDataImprovement"),
    ENABLE_DEFAULT_2FA(type = "alexaEnableDefault2FA", serviceType = ServiceType.AMAZON),
    ENABLE_2FA(type = "alexaEnable2FA", serviceType = ServiceType.AMAZON),
    AB_TESTING(type = "alexaGetABTestValue"),
    READ_USER_PROFILE(type = "alexaReadUserProfile"),
    ;

    /**
     * The voice history count and data improvement reads get sort index 0. Every other constant
     * keeps the value the ServiceOperation interface supplies.
     */
    override val sortIndex: Int
        get() =
            when (this) {
                READ_COUNT_VOICE_HISTORY_ACTIVITIES, READ_DATA_IMPROVEMENTS -> 0
                else -> super.sortIndex
            }

    /**
     * settingsParam is a mutable property on an enum constant. Any value assigned to it is
     * therefore shared by every user of that constant.
     */
    override var settingsParam: Map<String, Any> = HashMap()
}
