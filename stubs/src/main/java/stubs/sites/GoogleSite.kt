/*
 * Stand-in for Google's account site (README "Stand-ins"), whose login pages the app opens for Google
 * and for each of its apps (ServiceUrls: .../sites/Google/login, Gmail, Youtube, GoogleMaps,
 * GoogleChrome): one account behind them all, answered by a ServiceSitePage (ServiceSiteWebView.kt)
 * to the Google scripts' operations (service.google.GoogleOperation) that the app runs on them: the
 * login and logout, the account's e-mail, the activity each app keeps (searches, Gmail, YouTube and
 * Maps searches, Chrome history, location history, voice queries), the activity controls, the ads
 * setting and 2FA as read, the deletes and disables that the checkup's resolves write, and the
 * steps of the checkup's 2FA task (default 2FA, key read, enable). Each read gives what the site
 * holds now; a delete empties the activity it names, a disable switches off the controls it names,
 * the enable turns 2FA on for the key's current code. The login is a page of this site (not Google
 * sign-in, whose stand-in serves only the Drive backup of the 2FA codes).
 */
package stubs.sites

import org.json.JSONArray
import org.json.JSONObject

object GoogleSite {

    /** Ann's activity per read, oldest first; below, the read each delete empties. */
    private val activity = mapOf(
        "GoogleCountSearchActivities" to mutableListOf("weather tomorrow", "flights to lisbon", "pizza near me"),
        "googleReadGmailSearchActivities" to mutableListOf("invoice march", "from:bank statement"),
        "googleReadYoutubeSearchActivities" to mutableListOf("guitar lessons for beginners"),
        "googleReadMapsActivities" to mutableListOf("Main St bakery", "Central station", "City museum"),
        "googleReadChromeHistory" to mutableListOf<String>(),
        "googleReadLocationHistory" to mutableListOf("Home", "Office", "Gym", "Airport"),
        "googleReadVoiceActivities" to mutableListOf<String>()
    )
    private val deletes = mapOf(
        "GoogleDeleteSearchActivity" to "GoogleCountSearchActivities",
        "googleDeleteGmailActivities" to "googleReadGmailSearchActivities",
        "googleDeleteYoutubeSearchActivities" to "googleReadYoutubeSearchActivities",
        "googleDeleteMapsActivities" to "googleReadMapsActivities",
        "googleDeleteChromeHistory" to "googleReadChromeHistory",
        "googleDeleteLocationHistory" to "googleReadLocationHistory"
    )

    val site = ServiceSite(setOf("googleLogin")).apply {
        accounts["ann@example.com"] = "secret"
        writes["googleReadAccountEmailAddress"] = { JSONObject().put("email", signedIn) }
        // A read gives the activity's count and its latest (up to three) entries, newest first.
        activity.forEach { (read, entries) ->
            writes[read] = { JSONObject().put("count", entries.size).put("latestQueries", JSONArray(entries.reversed().take(3))) }
        }
        deletes.forEach { (delete, read) -> writes[delete] = { activity.getValue(read).clear(); JSONObject() } }
        // Her activity controls: web & app, location and YouTube watch history on.
        settings["googleReadActivityControl"] = JSONObject()
            .put("searchTracking", JSONObject().put("isEnabled", true))
            .put("locationTracking", JSONObject().put("isEnabled", true))
            .put("deviceTracking", JSONObject().put("isEnabled", false))
            .put("audioTracking", JSONObject().put("isEnabled", false))
            .put("youtubeSearchTracking", JSONObject().put("isEnabled", false))
            .put("youtubeWatchTracking", JSONObject().put("isEnabled", true))
        // A disable switches off each control it names.
        writes["googleDisableActivityControl"] = switchesOff("googleReadActivityControl")
        settings["googleReadAdsSettings"] = JSONObject().put("adsPersonalization", JSONObject().put("isEnabled", true))
        writes["googleDisableAdsSettings"] = {
            settings.getValue("googleReadAdsSettings").put("adsPersonalization", JSONObject().put("isEnabled", false))
            JSONObject()
        }
        // 2FA, off until the checkup's 2FA task turns it on: the default 2FA step gives a reauth
        // token, the key read gives the key to the holder of that token, and the enable takes the
        // key's current code with the token and answers the backup codes.
        settings["googleRead2FASetting"] = JSONObject().put("isEnabled", false)
        writes["googleEnableDefault2FA"] = { JSONObject().put("raptToken", java.util.UUID.randomUUID().toString().also { raptToken = it }) }
        writes["googleRead2FAKey"] = { params ->
            if (raptToken != null && params.optString("raptToken") == raptToken) JSONObject().put("google2FACode", KEY) else JSONObject()
        }
        writes["googleEnable2FA"] = { params ->
            val enabled = raptToken != null && params.optString("raptToken") == raptToken && ServiceSites.totpMatches(KEY, params.optString("code"))
            settings.getValue("googleRead2FASetting").put("isEnabled", enabled)
            if (enabled) JSONObject().put("backupCodes", JSONArray().put("16180339").put("14142135")) else JSONObject()
        }
    }

    /** The 2FA key the site gives out, and the reauth token its default 2FA step gave last. */
    const val KEY = "GEZDGNBVGY3TQOJQ"
    private var raptToken: String? = null
}
