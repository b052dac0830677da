/*
 * Stand-in for Amazon's web site (README "Stand-ins"), which serves Amazon and Alexa alike: the app
 * opens Alexa's login on Amazon's page (ServiceLogin.getLoginUrl gives ALEXA the AMAZON URL) and both
 * run the same script operations (app.alexa.AlexaOperation, app.service2.AlexaOperation) on it. One
 * account, with its Alexa voice recordings, its "help improve Alexa" setting (on) and its 2-step
 * verification (off until the 2FA scripts turn it on with the key they read), answered from what the
 * site holds now; the writes change it. Shown in a ServiceSiteWebView (ServiceSite, ServiceSitePage).
 */
package stubs.sites

import org.json.JSONArray
import org.json.JSONObject

class AmazonSite {
    /** Ann's Alexa voice recordings, newest first: what she asked. */
    val recordings = mutableListOf("what's the weather tomorrow", "add milk to my shopping list", "play jazz in the kitchen")

    /** The authenticator key the site offers for her 2-step verification. */
    val twoFAKey = "GEZDGNBVGY3TQOJQGEZDGNBVGY"

    val site = ServiceSite(setOf("alexaLogin")).apply {
        accounts["ann@example.com"] = "secret"
        // "Use of voice recordings to help improve Alexa", on as an account starts.
        settings["alexaReadDataImprovement"] = JSONObject().put("dataImprovement", JSONObject().put("isEnabled", true))
        settings["alexaHas2FAEnabled"] = JSONObject().put("isEnabled", false)
        // The voice history read counts her recordings and gives the latest questions.
        writes["AlexaCountVoiceHistoryActivities"] = {
            JSONObject().put("count", recordings.size).put("latestQueries", JSONArray(recordings.take(3)))
        }
        writes["AlexaDeleteVoiceHistory"] = { recordings.clear(); JSONObject().put("count", 0) }
        // The data improvement write switches off each setting it names.
        writes["AlexaManageDataImprovement"] = switchesOff("alexaReadDataImprovement")
        // 2-step verification, as the 2FA task runs it: the login check asks for no confirmation on
        // the page (she is signed in), the key read gives the key, the enable takes the key's
        // current code (no backup codes: the site gives none).
        writes["alexa2FALoginCheck"] = { JSONObject().put("showWebview", false) }
        writes["alexaRead2FAKey"] = { JSONObject().put("code", twoFAKey) }
        writes["alexaEnable2FA"] = { params ->
            val enabled = ServiceSites.totpMatches(twoFAKey, params.optString("code"))
            settings.getValue("alexaHas2FAEnabled").put("isEnabled", enabled)
            JSONObject().put("success", enabled)
        }
    }
}
