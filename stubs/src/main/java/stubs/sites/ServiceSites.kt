/*
 * Stand-in for the service web sites that the app's WebViews open from the start (README
 * "Stand-ins"): each site by the name its pages' URLs carry (ServiceUrls gives
 * <base>/sites/<name>/login, see stubs/api-keys), with its accounts and what it holds, answered by
 * a ServiceSitePage (ServiceSiteWebView.kt). One account each, whose password the steps type.
 */
package stubs.sites

import org.json.JSONObject

object ServiceSites {

    val twitter = ServiceSite(setOf("twitterLogin")).apply {
        accounts["ann@example.com"] = "secret"
        // Her privacy settings, as the settings read gives them: two of them on.
        settings["twitterReadUserSettings"] = JSONObject()
            .put("emailDiscoverability", JSONObject().put("isEnabled", true))
            .put("phoneDiscoverability", JSONObject().put("isEnabled", false))
            .put("adsPersonalization", JSONObject().put("isEnabled", true))
        settings["twitterHas2FAEnabled"] = JSONObject().put("isEnabled", true)
        // An update switches off each setting it names.
        writes["twitterUpdateUserSettings"] = { params ->
            val names = params.optJSONArray("settings") ?: org.json.JSONArray()
            for (i in 0 until names.length()) {
                settings.getValue("twitterReadUserSettings").put(names.getString(i), JSONObject().put("isEnabled", false))
            }
            JSONObject()
        }
    }

    /** The Do Not Call registry's page, where the FTC service's script registers numbers. */
    val doNotCall = DoNotCallRegistry()

    /** The data brokers' sites; Spokeo lists the breach data's user without leaks. */
    val dataBrokers = DataBrokerSites().apply {
        spokeo["clean.user@example.com"] = JSONObject().put("owner", "Leaked User").put("socialProfilesCount", 2)
            .put("socialLocations", 1)
    }

    private val byName = mapOf("Twitter" to twitter, "ftcService" to doNotCall.site,
        "spokeo" to dataBrokers.site, "beenVerified" to dataBrokers.site, "peopleFinders" to dataBrokers.site)

    /** The site a page URL belongs to (.../sites/<name>/...), or null for any other page. */
    fun forUrl(url: String): ServiceSite? =
        byName[url.substringAfter("/sites/", "").substringBefore('/')]
}
