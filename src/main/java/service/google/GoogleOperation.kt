/*
 * Lists the Google operations the app can run. Each one carries the script command string in type
 * and defaults to the GOOGLE service type. A mutable settingsParam map lets callers attach
 * parameters to an operation. sortIndex gives search counts and search reads -1 and history reads
 * 0, and every other entry falls back to the ServiceOperation default.
 */
package service.google

import com.dorlalin.core.entity.javascript.ServiceOperation
import com.dorlalin.core.service.ServiceType

enum class GoogleOperation(
    override val type: String,
    override val serviceType: ServiceType = ServiceType.GOOGLE
) : ServiceOperation {
    LOGIN("googleLogin"),
    IS_LOGGED_IN("googleIsLoggedIn"),
    LOGOUT("googleLogout"),
    GET_SEARCH_ACTIVITY("GoogleGetSearchActivity"),
    DELETE_SEARCH_ACTIVITY("GoogleDeleteSearchActivity"),
    DELETE_LOCATION_HISTORY("googleDeleteLocationHistory"),
    DISABLE_YOUTUBE_TRACKING("googleDisableYoutubeTracking"),
    DISABLE_PERSONALIZED_ADS("GoogleDisablePersonalizedAds"),
    DISABLE_AUDIO_TRACKING("GoogleDisableVoiceAndAudioTracking"),
    DISABLE_LOCATION_TRACKING("GoogleDisableLocationTracking"),
    COUNT_SEARCH_ACTIVITIES("GoogleCountSearchActivities"),
    DISABLE_ADS_SETTINGS("googleDisableAdsSettings"),
    DISABLE_ACTIVITY_CONTROL("googleDisableActivityControl"),
    READ_ACTIVITY_CONTROL("googleReadActivityControl"),
    READ_ADS_SETTINGS("googleReadAdsSettings"),


    READ_ACCOUNT_EMAIL_ADDRESS("googleReadAccountEmailAddress"),
    READ_GMAIL_SEARCH_ACTIVITIES("googleReadGmailSearchActivities"),
    READ_YOUTUBE_SEARCH_ACTIVITIES("googleReadYoutubeSearchActivities"),
    READ_MAPS_ACTIVITIES("googleReadMapsActivities"),
    READ_CHROME_HISTORY("googleReadChromeHistory"),
    READ_LOCATION_HISTORY("googleReadLocationHistory"),


    DELETE_CHROME_HISTORY("googleDeleteChromeHistory"),
    DELETE_GMAIL_ACTIVITIES("googleDeleteGmailActivities"),
    DELETE_MAPS_ACTIVITIES("googleDeleteMapsActivities"),
    DELETE_YOUTUBE_ACTIVITIES("googleDeleteYoutubeSearchActivities"),

    READ_2FA_SETTING("googleRead2FASetting"),
    ENABLE_DEFAULT_2FA("googleEnableDefault2FA"),
    READ_2FA_KEY("googleRead2FAKey"),
    ENABLE_2FA("googleEnable2FA"),


    HAS_VOICE_ACTIVITIES("googleReadVoiceActivities");

    /**
     * Enum entries are singletons, so a map assigned here is shared by every use of that operation
     * for the life of the process.
     */
    override var settingsParam: Map<String, Any> = HashMap()
    /**
     * The value is recomputed on each access. For example, READ_GMAIL_SEARCH_ACTIVITIES yields -1,
     * READ_CHROME_HISTORY yields 0, and LOGIN yields whatever the ServiceOperation default
     * returns.
     */
    override val sortIndex: Int
        get() {
            return when (this) {
                COUNT_SEARCH_ACTIVITIES,
                READ_YOUTUBE_SEARCH_ACTIVITIES,
                READ_GMAIL_SEARCH_ACTIVITIES -> -1
                READ_MAPS_ACTIVITIES,
                READ_CHROME_HISTORY,
                READ_LOCATION_HISTORY -> 0
                else -> super.sortIndex
            }
        }

}
